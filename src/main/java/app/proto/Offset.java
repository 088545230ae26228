/*
 * Holds an x and y pair set by callers and writes both into an OffsetMessage; Report uses it as
 * its summary.
 */
package app.proto;

import protocol.PaymentEnums;

public class Offset {

    private int x;

    private int y;

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public PaymentEnums.OffsetMessage toProto() {
        PaymentEnums.OffsetMessage.Builder builder = PaymentEnums.OffsetMessage.newBuilder();
        builder.setX(this.x);
        builder.setY(this.y);
        return builder.build();
    }
}
