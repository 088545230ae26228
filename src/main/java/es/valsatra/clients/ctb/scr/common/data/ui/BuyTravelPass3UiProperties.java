/*
 * Carries the texts and colours of a purchase confirmation step (subtitle, validity line, amount,
 * card number, pay button and a summary card) and maps them to and from the BuyTravelPass3
 * message. Field initializers give a new instance Spanish defaults for the headline texts, while
 * the subtitle and the summary-card fields start as null or 0. fromProto begins from such an
 * instance and replaces every field with the message's value. toProto writes back every int, and
 * each string only when it is non-null, because the builder setters reject null.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class BuyTravelPass3UiProperties {
    private String title = "Compra título";
    /**
     * subtitle has no initializer, so toProto leaves it out on a new instance but still sends
     * subtitleColor.
     */
    private String subtitle;

    private int subtitleColor = 0xfff13e34;

    private int titleColor = 0xff888888;

    /**
     * Pattern in java.text.MessageFormat syntax with two date arguments in short style: argument 0
     * for the start of validity and argument 1 for its end. A caller must pass the dates in that
     * order.
     */
    private String validityText = "Título válido desde {0, date, short} hasta {1, date, short}";
    private int validityTextColor = 0xff888888;

    private String amountLabel = "Importe de la compra";
    private int amountLabelColor = 0xff888888;
    private int amountColor = 0xff000000;


    private String cardNumberLabel = "Número de tarjeta Galvedex";
    private int cardNumberLabelColor = 0xff888888;
    private int cardNumberColor = 0xff000000;

    private String payButtonText = "REALIZAR PAGO";
    private int payButtonTextColor = 0xffffffff;

    private int payButtonColor = 0xfff13e34;

    /**
     * Texts and colours of the pass summary card: zone, passengers, date, label and the tint of
     * the buy button's icon. countFormat is the pattern of the passenger count.
     */
    private String zone;
    private int zoneColor;
    private int passengersColor;
    private int dateColor;
    private int labelColor;
    private int buttonIconTint;
    private String countFormat;

    public String getZone() {
        return zone;
    }

    public int getZoneColor() {
        return zoneColor;
    }

    public int getPassengersColor() {
        return passengersColor;
    }

    public int getDateColor() {
        return dateColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public int getButtonIconTint() {
        return buttonIconTint;
    }

    public String getCountFormat() {
        return countFormat;
    }

    public int getAmountColor() {
        return amountColor;
    }

    public int getAmountLabelColor() {
        return amountLabelColor;
    }

    public String getAmountLabel() {
        return amountLabel;
    }

    public int getCardNumberColor() {
        return cardNumberColor;
    }

    public int getCardNumberLabelColor() {
        return cardNumberLabelColor;
    }

    public String getCardNumberLabel() {
        return cardNumberLabel;
    }

    public int getPayButtonColor() {
        return payButtonColor;
    }

    public int getPayButtonTextColor() {
        return payButtonTextColor;
    }

    public String getPayButtonText() {
        return payButtonText;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getValidityTextColor() {
        return validityTextColor;
    }

    public String getValidityText() {
        return validityText;
    }

    /**
     * Overwrites every default from the message. An unset validityText replaces the two-date
     * pattern with the message default, and subtitle, zone and countFormat come back non-null even
     * though a new instance holds them as null.
     */
    public static BuyTravelPass3UiProperties fromProto(MessageConstants.BuyTravelPass3 proto) {
        final BuyTravelPass3UiProperties properties = new BuyTravelPass3UiProperties();
        properties.title = proto.getTitle();
        properties.subtitle = proto.getSubtitle();

        properties.subtitleColor = proto.getSubtitleColor();
        properties.titleColor = proto.getTitleColor();

        properties.validityText = proto.getValidityText();
        properties.validityTextColor = proto.getValidityTextColor();

        properties.amountLabel = proto.getAmountLabel();
        properties.amountLabelColor = proto.getAmountLabelColor();
        properties.amountColor = proto.getAmountColor();

        properties.cardNumberLabel = proto.getCardNumberLabel();
        properties.cardNumberLabelColor = proto.getCardNumberLabelColor();
        properties.cardNumberColor = proto.getCardNumberColor();

        properties.payButtonText = proto.getPayButtonText();
        properties.payButtonTextColor = proto.getPayButtonTextColor();
        properties.payButtonColor = proto.getPayButtonColor();

        properties.zone = proto.getZone();
        // An unset summary colour arrives as 0, the same value a new instance holds, so the two
        // cases cannot be told apart after conversion.
        properties.zoneColor = proto.getZoneColor();
        properties.passengersColor = proto.getPassengersColor();
        properties.dateColor = proto.getDateColor();
        properties.labelColor = proto.getLabelColor();
        properties.buttonIconTint = proto.getButtonIconTint();
        properties.countFormat = proto.getCountFormat();
        return properties;
    }

    /**
     * On a new instance this sends title, validityText, amountLabel, cardNumberLabel and
     * payButtonText. It sends no subtitle, zone or countFormat, and it sends all five summary-card
     * ints as 0.
     */
    public MessageConstants.BuyTravelPass3 toProto() {
        final MessageConstants.BuyTravelPass3.Builder builder = MessageConstants.BuyTravelPass3.newBuilder();
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        if (this.subtitle != null) {
            builder.setSubtitle(this.subtitle);
        }
        builder.setSubtitleColor(this.subtitleColor);
        builder.setTitleColor(this.titleColor);

        if (this.validityText != null) {
            builder.setValidityText(this.validityText);
        }
        builder.setValidityTextColor(this.validityTextColor);

        if (this.amountLabel != null) {
            builder.setAmountLabel(this.amountLabel);
        }
        builder.setAmountLabelColor(this.amountLabelColor);
        builder.setAmountColor(this.amountColor);

        if (this.cardNumberLabel != null) {
            builder.setCardNumberLabel(this.cardNumberLabel);
        }
        builder.setCardNumberLabelColor(this.cardNumberLabelColor);
        builder.setCardNumberColor(this.cardNumberColor);

        if (this.payButtonText != null) {
            builder.setPayButtonText(this.payButtonText);
        }

        builder.setPayButtonTextColor(this.payButtonTextColor);
        builder.setPayButtonColor(this.payButtonColor);

        if (this.zone != null) {
            builder.setZone(this.zone);
        }
        builder.setZoneColor(this.zoneColor);
        builder.setPassengersColor(this.passengersColor);
        builder.setDateColor(this.dateColor);
        builder.setLabelColor(this.labelColor);
        builder.setButtonIconTint(this.buttonIconTint);
        if (this.countFormat != null) {
            builder.setCountFormat(this.countFormat);
        }

        // The order of the set calls does not matter, because each one writes its own message
        // field.
        return builder.build();

    }

}
