/*
 * Pairs a text with its colour and converts them to and from the JustTextMessage message.
 * fromProto copies both fields. toProto always sends textColor but sends text only when it is
 * non-null, so a new instance yields colour 0 and no text.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class JustTextMessage {
    private String text;
    private int textColor;

    public int getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    public static JustTextMessage fromProto(MessageConstants.JustTextMessage proto) {
        final JustTextMessage message = new JustTextMessage();
        message.text = proto.getText();
        message.textColor = proto.getTextColor();
        return message;
    }

    public MessageConstants.JustTextMessage toProto() {
        final MessageConstants.JustTextMessage.Builder builder = MessageConstants.JustTextMessage.newBuilder();
        if (this.text != null) {
            builder.setText(this.text);
        }
        builder.setTextColor(this.textColor);
        return builder.build();
    }
}
