/*
 * Converts the dialogs part of the UI configuration between its protobuf message and this model.
 * fromProto turns each dialog the message carries into a UserMessage, and toProto builds a message
 * from the non-null ones. Only fromProto sets the fields, so an instance does not change once
 * built, and a round trip keeps which dialogs were present.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * The configured dialogs. An absent dialog is null; the loading and default-app dialogs are
 * optional, and the screens check them for null.
 */
public class Dialogs {
    private UserMessage cancelDialog;
    private UserMessage loadingDialog;
    private UserMessage defaultAppDialog;
    private UserMessage rateAppDialog;

    public UserMessage getCancelDialog() {
        return cancelDialog;
    }

    public UserMessage getLoadingDialog() {
        return loadingDialog;
    }

    public UserMessage getDefaultAppDialog() {
        return defaultAppDialog;
    }

    public UserMessage getRateAppDialog() {
        return rateAppDialog;
    }

    /**
     * The has checks matter because a protobuf getter returns an empty default message for an
     * absent field, never null; without them a missing dialog would become an empty UserMessage
     * instead of staying null.
     */
    public static Dialogs fromProto(MessageConstants.Dialogs proto) {
        Dialogs result = new Dialogs();
        if (proto.hasCancelDialog())
            result.cancelDialog = UserMessage.fromProto(proto.getCancelDialog());
        if (proto.hasLoadingDialog())
            result.loadingDialog = UserMessage.fromProto(proto.getLoadingDialog());
        if (proto.hasDefaultAppDialog())
            result.defaultAppDialog = UserMessage.fromProto(proto.getDefaultAppDialog());
        if (proto.hasRateAppDialog())
            result.rateAppDialog = UserMessage.fromProto(proto.getRateAppDialog());
        return result;
    }

    public MessageConstants.Dialogs toProto() {
        MessageConstants.Dialogs.Builder builder = MessageConstants.Dialogs.newBuilder();
        if (cancelDialog != null)
            builder.setCancelDialog(cancelDialog.toProto());
        if (loadingDialog != null)
            builder.setLoadingDialog(loadingDialog.toProto());
        if (defaultAppDialog != null)
            builder.setDefaultAppDialog(defaultAppDialog.toProto());
        if (rateAppDialog != null)
            builder.setRateAppDialog(rateAppDialog.toProto());
        return builder.build();
    }
}
