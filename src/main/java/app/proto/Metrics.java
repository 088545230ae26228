/*
 * Holds six integers set by callers and serializes them into a MetricsMessage; Report.toProto
 * includes it when a metrics object is set.
 */
package app.proto;

import protocol.PaymentEnums;

public class Metrics {

    private int second;
    private int first;
    private int third;
    private int fourth;
    private int fifth;
    private int sixth;

    public void setThird(int third) {
        this.third = third;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setSixth(int sixth) {
        this.sixth = sixth;
    }

    public void setFourth(int fourth) {
        this.fourth = fourth;
    }

    public void setFifth(int fifth) {
        this.fifth = fifth;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public PaymentEnums.MetricsMessage toProto() {
        // All six values are written unconditionally, so unset ones become 0; the order of the
        // setter calls does not matter because only toProto reads the fields.
        PaymentEnums.MetricsMessage.Builder builder = PaymentEnums.MetricsMessage.newBuilder();
        builder.setSecond(this.second);
        builder.setFirst(this.first);
        builder.setThird(this.third);
        builder.setFourth(this.fourth);
        builder.setFifth(this.fifth);
        builder.setSixth(this.sixth);
        return builder.build();
    }
}
