/*
 * Converts the purchase popups between their protobuf message and this model. The limit popup is
 * read only when present and written only when not null, so its absence survives a round trip.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * Popups of the purchase screens. An absent popup is null.
 */
public class Popups {
    private PopupMessage limitPopup;

    public PopupMessage getLimitPopup() {
        return limitPopup;
    }

    public static Popups fromProto(MessageConstants.Popups proto) {
        Popups result = new Popups();
        if (proto.hasLimitPopup())
            result.limitPopup = PopupMessage.fromProto(proto.getLimitPopup());
        return result;
    }

    public MessageConstants.Popups toProto() {
        MessageConstants.Popups.Builder builder = MessageConstants.Popups.newBuilder();
        if (limitPopup != null)
            builder.setLimitPopup(limitPopup.toProto());
        return builder.build();
    }
}
