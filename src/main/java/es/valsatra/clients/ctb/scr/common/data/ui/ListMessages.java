/*
 * Converts the list-screen messages between their protobuf message and this model. fromProto
 * copies the empty-list text only when the message carries it, and toProto writes it back only
 * when it is not null.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * Messages of a list screen. An absent message is null.
 */
public class ListMessages {
    private JustTextMessage emptyList;

    public JustTextMessage getEmptyList() {
        return emptyList;
    }

    public static ListMessages fromProto(MessageConstants.ListMessages proto) {
        ListMessages result = new ListMessages();
        if (proto.hasEmptyList())
            result.emptyList = JustTextMessage.fromProto(proto.getEmptyList());
        return result;
    }

    public MessageConstants.ListMessages toProto() {
        MessageConstants.ListMessages.Builder builder = MessageConstants.ListMessages.newBuilder();
        if (emptyList != null)
            builder.setEmptyList(emptyList.toProto());
        return builder.build();
    }
}
