package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * Texts and colors for the Info message, with no initial values: the labels of the card info
 * screen's rows and the MessageFormat pattern of its time row. Each type follows its message field
 * and is passed through without conversion.
 */
public class InfoUiProperties {
    private String title;
    private int titleColor;
    private int messageColor;
    private String messageText;
    private String priceLabel;
    private String dateLabel;
    private String valueLabel;
    private String footerText;
    private String stopLabel;
    private String timeFormat;
    private String lineLabel;
    private String routeLabel;

    public String getLineLabel() {
        return lineLabel;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getRouteLabel() {
        return routeLabel;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public String getStopLabel() {
        return stopLabel;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Every field is copied directly, so the strings come back as whatever text the message holds,
     * or its default when unset.
     */
    public static InfoUiProperties fromProto(MessageConstants.Info proto) {
        final InfoUiProperties properties = new InfoUiProperties();
        properties.title = proto.getTitle();
        properties.titleColor = proto.getTitleColor();
        properties.messageColor = proto.getMessageColor();
        properties.messageText = proto.getMessageText();
        properties.priceLabel = proto.getPriceLabel();
        properties.dateLabel = proto.getDateLabel();
        properties.valueLabel = proto.getValueLabel();
        properties.footerText = proto.getFooterText();
        properties.stopLabel = proto.getStopLabel();
        properties.timeFormat = proto.getTimeFormat();
        properties.lineLabel = proto.getLineLabel();
        properties.routeLabel = proto.getRouteLabel();
        return properties;
    }

    /**
     * String fields are set only when non-null. On a
     * constructed instance this yields a message with both int colors at 0 and every string unset.
     */
    public MessageConstants.Info toProto() {
        final MessageConstants.Info.Builder builder = MessageConstants.Info.newBuilder();
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        builder.setTitleColor(this.titleColor);
        builder.setMessageColor(this.messageColor);
        if (this.messageText != null) {
            builder.setMessageText(this.messageText);
        }
        if (this.priceLabel != null) {
            builder.setPriceLabel(this.priceLabel);
        }
        if (this.dateLabel != null) {
            builder.setDateLabel(this.dateLabel);
        }
        if (this.valueLabel != null) {
            builder.setValueLabel(this.valueLabel);
        }
        if (this.footerText != null) {
            builder.setFooterText(this.footerText);
        }
        if (this.stopLabel != null) {
            builder.setStopLabel(this.stopLabel);
        }
        if (this.timeFormat != null) {
            builder.setTimeFormat(this.timeFormat);
        }
        if (this.lineLabel != null) {
            builder.setLineLabel(this.lineLabel);
        }
        if (this.routeLabel != null) {
            builder.setRouteLabel(this.routeLabel);
        }
        return builder.build();
    }
}
