/*
 * Holds the reader id, texts, progress and animation timeout of a card-reading screen and converts
 * them to and from the CardReading message. No field has an initializer, so a new instance has
 * null strings and ints of 0. fromProto fills every field. toProto always writes the ints and
 * writes the strings only when they are non-null. readerId is stored through setReaderId and has
 * no getter.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class CardReadingUiProperties {
    private int readerId;
    private String titleText;
    private String messageText;
    private String subtitleText;
    private String statusText;
    private String helpText;
    /**
     * progress is copied as a plain int in both directions, with no range check.
     */
    private int progress;
    private String noConnectionText;
    /**
     * Milliseconds the reading animation may run before the slow-animation message is shown.
     */
    private int animationTimeout;

    public String getTitleText() {
        return titleText;
    }

    public String getNoConnectionText() {
        return noConnectionText;
    }

    public int getAnimationTimeout() {
        return animationTimeout;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getProgress() {
        return progress;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setReaderId(int readerId) {
        this.readerId = readerId;
    }

    public static CardReadingUiProperties fromProto(MessageConstants.CardReading proto) {
        final CardReadingUiProperties properties = new CardReadingUiProperties();
        // readerId goes through the setter while the other fields are assigned directly; both
        // paths simply store the value.
        properties.setReaderId(proto.getReaderId());
        properties.titleText = proto.getTitleText();
        properties.messageText = proto.getMessageText();
        properties.subtitleText = proto.getSubtitleText();
        properties.statusText = proto.getStatusText();
        properties.helpText = proto.getHelpText();
        properties.progress = proto.getProgress();
        properties.noConnectionText = proto.getNoConnectionText();
        properties.animationTimeout = proto.getAnimationTimeout();
        return properties;
    }

    /**
     * A new instance yields a message with readerId, progress and animationTimeout at 0 and every
     * string unset.
     */
    public MessageConstants.CardReading toProto() {
        final MessageConstants.CardReading.Builder builder = MessageConstants.CardReading.newBuilder();
        builder.setReaderId(this.readerId);
        if (this.titleText != null) {
            builder.setTitleText(this.titleText);
        }
        if (this.messageText != null) {
            builder.setMessageText(this.messageText);
        }
        if (this.subtitleText != null) {
            builder.setSubtitleText(this.subtitleText);
        }
        if (this.statusText != null) {
            builder.setStatusText(this.statusText);
        }
        if (this.helpText != null) {
            builder.setHelpText(this.helpText);
        }
        builder.setProgress(this.progress);
        if (this.noConnectionText != null) {
            builder.setNoConnectionText(this.noConnectionText);
        }
        builder.setAnimationTimeout(this.animationTimeout);
        return builder.build();

    }
}
