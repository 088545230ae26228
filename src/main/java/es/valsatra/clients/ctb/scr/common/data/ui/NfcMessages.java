/*
 * Converts the NFC messages between their protobuf message and this model. fromProto copies the
 * NFC-disabled popup only when the message has it, and toProto writes it only when it is not null,
 * since a protobuf builder setter rejects null.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * Messages about the device's NFC. An absent message is null.
 */
public class NfcMessages {
    private PopupMessage nfcDisabledMessage;

    public PopupMessage getNfcDisabledMessage() {
        return nfcDisabledMessage;
    }

    public static NfcMessages fromProto(MessageConstants.NfcMessages proto) {
        NfcMessages result = new NfcMessages();
        if (proto.hasNfcDisabledMessage())
            result.nfcDisabledMessage = PopupMessage.fromProto(proto.getNfcDisabledMessage());
        return result;
    }

    public MessageConstants.NfcMessages toProto() {
        MessageConstants.NfcMessages.Builder builder = MessageConstants.NfcMessages.newBuilder();
        if (nfcDisabledMessage != null)
            builder.setNfcDisabledMessage(nfcDisabledMessage.toProto());
        return builder.build();
    }
}
