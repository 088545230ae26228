/*
 * Holds the texts and colours of a purchase completion step (a validity line, a card number label,
 * a main button and a finish button) and converts them to and from the BuyTravelPass6 message. A
 * new instance carries initializer defaults for every field except countFormat. fromProto replaces
 * each field with the message's value. toProto writes the fields back and skips any null string,
 * because the builder rejects null.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(MessageConstants.BuyTravelPass6.class)
public class BuyTravelPass6UiProperties {
    private String title = "Compra título";
    private int titleColor = 0xff888888;

    private int subtitleColor = 0xfff13e34;

    private int validityColor = 0xff888888;

    /**
     * MessageFormat pattern with two date arguments in short style, 0 for the start and 1 for the
     * end of validity; a caller supplies them in that order.
     */
    private String validityText = "Tarjeta válida desde {0, date, short} hasta {1, date, short}";
    private int validityTextColor = 0xff888888;

    private String cardNumberLabel = "Número de tarjeta Galvedex";
    private int cardNumberLabelColor = 0xff888888;

    private int buttonTextColor = 0xff000000;
    private String buttonText = "MOSTRAR JUSTIFICANTE";
    private int buttonTextOnColor = 0xffffffff;

    private int buttonColor = 0xfff13e34;

    /**
     * countFormat has no initializer, so it is null on a constructed instance and left out of
     * toProto until fromProto fills it.
     */
    private String countFormat;

    private String finishText = "FINALIZAR";
    private int finishTextColor = 0xffffffff;
    private int finishColor = 0xfff13e34;

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getCardNumberLabelColor() {
        return cardNumberLabelColor;
    }

    public String getCardNumberLabel() {
        return cardNumberLabel;
    }

    public int getFinishColor() {
        return finishColor;
    }

    public int getFinishTextColor() {
        return finishTextColor;
    }

    public String getFinishText() {
        return finishText;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getButtonTextOnColor() {
        return buttonTextOnColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getTitle() {
        return title;
    }

    public String getCountFormat() {
        return countFormat;
    }

    public int getValidityColor() {
        return validityColor;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public int getValidityTextColor() {
        return validityTextColor;
    }

    /**
     * All fields are copied unconditionally. Afterwards countFormat and every other string is
     * non-null, since message getters return the default instead of null.
     */
    public static BuyTravelPass6UiProperties fromProto(MessageConstants.BuyTravelPass6 proto) {
        final BuyTravelPass6UiProperties properties = new BuyTravelPass6UiProperties();
        properties.title = proto.getTitle();
        properties.titleColor = proto.getTitleColor();
        properties.countFormat = proto.getCountFormat();

        properties.subtitleColor = proto.getSubtitleColor();
        properties.validityColor = proto.getValidityColor();

        // An unset validityText replaces the two-date pattern with the message default, so the
        // formatting code gets that value instead of a pattern with arguments 0 and 1.
        properties.validityText = proto.getValidityText();
        properties.validityTextColor = proto.getValidityTextColor();

        properties.cardNumberLabel = proto.getCardNumberLabel();
        properties.cardNumberLabelColor = proto.getCardNumberLabelColor();

        properties.buttonTextColor = proto.getButtonTextColor();
        properties.buttonText = proto.getButtonText();
        properties.buttonTextOnColor = proto.getButtonTextOnColor();
        properties.buttonColor = proto.getButtonColor();

        properties.finishText = proto.getFinishText();
        properties.finishTextColor = proto.getFinishTextColor();
        properties.finishColor = proto.getFinishColor();

        return properties;
    }

    /**
     * Every int is sent, so a colour of 0 looks the same as an unset one to the receiver. On a new
     * instance only countFormat is null, so it is the one string left out.
     */
    public MessageConstants.BuyTravelPass6 toProto() {
        final MessageConstants.BuyTravelPass6.Builder builder = MessageConstants.BuyTravelPass6.newBuilder();
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        builder.setTitleColor(this.titleColor);
        if (this.countFormat != null) {
            builder.setCountFormat(this.countFormat);
        }
        builder.setSubtitleColor(this.subtitleColor);

        builder.setValidityColor(this.validityColor);

        if (this.validityText != null) {
            builder.setValidityText(this.validityText);
        }
        builder.setValidityTextColor(this.validityTextColor);

        if (this.cardNumberLabel != null) {
            builder.setCardNumberLabel(this.cardNumberLabel);
        }
        builder.setCardNumberLabelColor(this.cardNumberLabelColor);

        builder.setButtonTextColor(this.buttonTextColor);
        if (this.buttonText != null) {
            builder.setButtonText(this.buttonText);
        }
        builder.setButtonTextOnColor(this.buttonTextOnColor);
        builder.setButtonColor(this.buttonColor);

        if (this.finishText != null) {
            builder.setFinishText(this.finishText);
        }
        builder.setFinishTextColor(this.finishTextColor);
        builder.setFinishColor(this.finishColor);

        // fromProto(toProto()) on a new instance gives back the same values, except that
        // countFormat returns as the message default instead of null.
        return builder.build();

    }
}
