/*
 * Carries the writer id and texts of a card-writing screen and converts them to and from the
 * CardWriting message. fromProto copies every field, and toProto always sends writerId but skips
 * null strings, because the builder rejects null. Only statusText has a getter.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class CardWritingUiProperties {
    private int writerId;
    private String titleText;
    private String messageText;
    private String subtitleText;
    private String statusText;
    private String helpText;

    public String getStatusText() {
        return statusText;
    }

    public void setWriterId(int writerId) {
        this.writerId = writerId;
    }

    public static CardWritingUiProperties fromProto(MessageConstants.CardWriting proto) {
        final CardWritingUiProperties properties = new CardWritingUiProperties();
        properties.setWriterId(proto.getWriterId());
        properties.titleText = proto.getTitleText();
        properties.messageText = proto.getMessageText();
        properties.subtitleText = proto.getSubtitleText();
        properties.statusText = proto.getStatusText();
        properties.helpText = proto.getHelpText();
        return properties;
    }

    /**
     * On a new instance all five strings are null, so the message carries only writerId, as 0.
     */
    public MessageConstants.CardWriting toProto() {
        final MessageConstants.CardWriting.Builder builder = MessageConstants.CardWriting.newBuilder();
        builder.setWriterId(this.writerId);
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
        return builder.build();

    }
}
