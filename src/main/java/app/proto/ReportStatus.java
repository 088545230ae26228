package app.proto;

import protocol.PaymentEnums;

/**
 * Outgoing-only holder for the status of a ReportMessage, which carries no fields yet.
 */
public class ReportStatus {

    public PaymentEnums.ReportStatusMessage toProto() {
        return PaymentEnums.ReportStatusMessage.newBuilder().build();
    }
}
