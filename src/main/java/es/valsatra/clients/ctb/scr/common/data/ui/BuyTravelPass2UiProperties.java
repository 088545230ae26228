/*
 * Holds the texts, colours and date pattern of a travel-pass purchase step and converts them to
 * and from the BuyTravelPass2 message. A new instance carries the Spanish defaults from the field
 * initializers. fromProto builds such an instance and then overwrites every field with the
 * message's value, so the defaults last only on objects that never went through fromProto. toProto
 * copies the fields back: it always sets the int colours, and sets a string only when it is
 * non-null, because the generated builder setters throw NullPointerException on null. The getters
 * expose only some of the fields; chosenText, for one, has none.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

/**
 * Marks the class with the BuyTravelPass2 message type for the net.badata protobuf converter,
 * while the mapping itself is written out by hand in fromProto and toProto.
 */
@ProtoClass(MessageConstants.BuyTravelPass2.class)
public class BuyTravelPass2UiProperties {
    private String title = "Compra título";
    private String label;

    private String chosenText = "Ha elegido";
    /**
     * Colours are plain ints. A literal such as 0xff888888 has its top bit set, so Java reads it
     * as a negative int; it still fits and passes to the builder setter unchanged.
     */
    private int chosenColor = 0xff888888;

    private int zonesColor = 0xfff13e34;
    private int dateColor = 0xff000000;

    private String zonesPrompt = "Seleccione las zonas";
    private int zonesPromptColor = 0xff000000;

    private String datePrompt = "Seleccione la fecha de inicio de validez";
    private int dateTextColor = 0xff000000;

    /**
     * labelColor has no initializer, so a constructed instance sends 0 until a message supplies a
     * value. Likewise label starts as null and is left out of toProto.
     */
    private int labelColor;

    private int validUntilColor = 0xff888888;

    private int priceColor = 0xff000000;

    private int priceLabelColor = 0xff888888;

    private String validUntilText = "Válido hasta";

    private int validUntilTextColor = 0xff000000;
    private int totalColor = 0xff000000;

    private String totalText = "Total:";
    private int totalTextColor = 0xff000000;
    private int buttonTextColor = 0xff000000;

    private String buttonText = "COMPRAR";
    private int buttonTextOnColor = 0xffffffff;
    private int buttonColor = 0xfff13e34;

    /**
     * java.text.MessageFormat pattern for the chosen start date, which is argument 0.
     */
    private String datePattern = "{0, date, short}";

    public int getTotalColor() {
        return totalColor;
    }

    public String getDatePattern() {
        return datePattern;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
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

    public int getValidUntilColor() {
        return validUntilColor;
    }

    public int getValidUntilTextColor() {
        return validUntilTextColor;
    }

    public String getValidUntilText() {
        return validUntilText;
    }

    public int getZonesColor() {
        return zonesColor;
    }

    public int getDateColor() {
        return dateColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public String getLabel() {
        return label;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public String getDatePrompt() {
        return datePrompt;
    }

    public String getTitle() {
        return title;
    }

    public int getZonesPromptColor() {
        return zonesPromptColor;
    }

    public String getZonesPrompt() {
        return zonesPrompt;
    }

    /**
     * Starts from a default instance and then replaces every field, including those with
     * initializers. A message that leaves title unset therefore yields the message default for
     * title, not "Compra título". Message getters do not return null, so label comes out non-null
     * here even though a new instance holds it as null.
     */
    public static BuyTravelPass2UiProperties fromProto(MessageConstants.BuyTravelPass2 proto) {
        BuyTravelPass2UiProperties properties = new BuyTravelPass2UiProperties();
        properties.title = proto.getTitle();
        properties.chosenText = proto.getChosenText();
        properties.chosenColor = proto.getChosenColor();
        properties.zonesColor = proto.getZonesColor();
        properties.dateColor = proto.getDateColor();
        properties.zonesPrompt = proto.getZonesPrompt();
        properties.zonesPromptColor = proto.getZonesPromptColor();
        properties.datePrompt = proto.getDatePrompt();
        properties.dateTextColor = proto.getDateTextColor();

        // The price, total and chosen fields are copied even though the class has no getters for
        // several of them, such as priceColor or totalText; they still reach toProto.
        properties.validUntilColor = proto.getValidUntilColor();
        properties.priceColor = proto.getPriceColor();
        properties.priceLabelColor = proto.getPriceLabelColor();

        properties.validUntilText = proto.getValidUntilText();
        properties.validUntilTextColor = proto.getValidUntilTextColor();

        properties.totalColor = proto.getTotalColor();
        properties.totalText = proto.getTotalText();
        properties.totalTextColor = proto.getTotalTextColor();

        properties.buttonTextColor = proto.getButtonTextColor();
        properties.buttonText = proto.getButtonText();
        properties.buttonTextOnColor = proto.getButtonTextOnColor();
        properties.buttonColor = proto.getButtonColor();

        properties.label = proto.getLabel();
        properties.labelColor = proto.getLabelColor();
        // An unset datePattern replaces the "{0, date, short}" default with the message default,
        // so anything formatting the start date with getDatePattern receives that value instead of
        // the pattern.
        properties.datePattern = proto.getDatePattern();
        return properties;
    }

    /**
     * Every int colour is written, so a colour that is 0 is sent the same way as one that was
     * never set. On a new instance every string except label is non-null and gets set.
     */
    public MessageConstants.BuyTravelPass2 toProto() {
        final MessageConstants.BuyTravelPass2.Builder builder = MessageConstants.BuyTravelPass2.newBuilder();
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        if (this.chosenText != null) {
            builder.setChosenText(this.chosenText);
        }
        builder.setChosenColor(this.chosenColor);
        builder.setZonesColor(this.zonesColor);
        builder.setDateColor(this.dateColor);

        if (this.zonesPrompt != null) {
            builder.setZonesPrompt(this.zonesPrompt);
        }
        builder.setZonesPromptColor(this.zonesPromptColor);
        if (this.datePrompt != null) {
            builder.setDatePrompt(this.datePrompt);
        }
        builder.setDateTextColor(this.dateTextColor);

        builder.setValidUntilColor(this.validUntilColor);
        builder.setPriceColor(this.priceColor);
        builder.setPriceLabelColor(this.priceLabelColor);

        if (this.validUntilText != null) {
            builder.setValidUntilText(this.validUntilText);
        }
        builder.setValidUntilTextColor(this.validUntilTextColor);

        builder.setTotalColor(this.totalColor);
        if (this.totalText != null) {
            builder.setTotalText(this.totalText);
        }
        builder.setTotalTextColor(this.totalTextColor);

        builder.setButtonTextColor(this.buttonTextColor);
        if (this.buttonText != null) {
            builder.setButtonText(this.buttonText);
        }
        builder.setButtonTextOnColor(this.buttonTextOnColor);
        builder.setButtonColor(this.buttonColor);

        if (this.label != null) {
            builder.setLabel(this.label);
        }
        builder.setLabelColor(this.labelColor);
        if (this.datePattern != null) {
            builder.setDatePattern(this.datePattern);
        }

        // fromProto(toProto()) is not an exact round trip: a null label comes back as the message
        // default rather than null, while all other values on a new instance survive unchanged.
        return builder.build();

    }
}
