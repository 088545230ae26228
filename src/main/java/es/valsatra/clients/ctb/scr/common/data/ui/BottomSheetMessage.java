/*
 * Carries an icon, title and message and converts them to and from BottomSheetMessageProto; it
 * exposes no getters, so values only pass through the proto.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants.BottomSheetMessageProto;
import proto.MessageConstants.BottomSheetMessageProto.Builder;
import proto.MessageConstants.MessageIcon;

public class BottomSheetMessage {
    private MessageIcon icon;

    private String title;

    private String message;

    public static BottomSheetMessage fromProto(BottomSheetMessageProto proto) {
        BottomSheetMessage result = new BottomSheetMessage();
        result.icon = proto.getIcon();
        result.title = proto.getTitle();
        result.message = proto.getMessage();
        return result;
    }

    public BottomSheetMessage() {
    }

    public BottomSheetMessageProto toProto() {
        Builder m = BottomSheetMessageProto.newBuilder();
        // Each field is null only on an instance made by the no-arg constructor; the guards keep
        // the builder, which rejects null, from throwing.
        if (icon != null) m.setIcon(icon);
        if (title != null) m.setTitle(title);
        if (message != null) m.setMessage(message);

        return m.build();
    }
}
