package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * Texts and colors for the Info message, with no initial values. titleColor and messageColor are
 * ints, but the other four colors are strings. Each type follows its message field and is passed
 * through without conversion.
 */
public class InfoUiProperties {
    private String title;
    private int titleColor;
    private int messageColor;
    private String messageText;
    private String subtitleText;
    private String buttonText;
    private String buttonTextColor;
    private String footerText;
    private String footerTextColor;
    private String subtitleColor;
    private String imageName;
    private String buttonColor;

    public String getImageName() {
        return imageName;
    }

    public String getButtonText() {
        return buttonText;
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

    public String getButtonColor() {
        return buttonColor;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getFooterTextColor() {
        return footerTextColor;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Every field is copied directly, so the string colors come back as whatever text the message
     * holds, or its default when unset.
     */
    public static InfoUiProperties fromProto(MessageConstants.Info proto) {
        final InfoUiProperties properties = new InfoUiProperties();
        properties.title = proto.getTitle();
        properties.titleColor = proto.getTitleColor();
        properties.messageColor = proto.getMessageColor();
        properties.messageText = proto.getMessageText();
        properties.subtitleText = proto.getSubtitleText();
        properties.buttonText = proto.getButtonText();
        properties.buttonTextColor = proto.getButtonTextColor();
        properties.footerText = proto.getFooterText();
        properties.footerTextColor = proto.getFooterTextColor();
        properties.subtitleColor = proto.getSubtitleColor();
        properties.imageName = proto.getImageName();
        properties.buttonColor = proto.getButtonColor();
        return properties;
    }

    /**
     * String fields, including the string-typed colors, are set only when non-null. On a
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
        if (this.subtitleText != null) {
            builder.setSubtitleText(this.subtitleText);
        }
        if (this.buttonText != null) {
            builder.setButtonText(this.buttonText);
        }
        if (this.buttonTextColor != null) {
            builder.setButtonTextColor(this.buttonTextColor);
        }
        if (this.footerText != null) {
            builder.setFooterText(this.footerText);
        }
        if (this.footerTextColor != null) {
            builder.setFooterTextColor(this.footerTextColor);
        }
        if (this.subtitleColor != null) {
            builder.setSubtitleColor(this.subtitleColor);
        }
        if (this.imageName != null) {
            builder.setImageName(this.imageName);
        }
        if (this.buttonColor != null) {
            builder.setButtonColor(this.buttonColor);
        }
        return builder.build();
    }
}
