package app.proto;

import protocol.PaymentEnums;

/**
 * Two-way mapping for a SegmentItemMessage, which carries no fields yet.
 */
public class SegmentItem {

    public static SegmentItem fromProto(PaymentEnums.SegmentItemMessage proto) {
        return new SegmentItem();
    }

    public PaymentEnums.SegmentItemMessage toProto() {
        return PaymentEnums.SegmentItemMessage.newBuilder().build();
    }
}
