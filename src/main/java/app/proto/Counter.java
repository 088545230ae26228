/*
 * Holds a single total that callers set and then serialize into a CounterMessage; an unset total
 * is written as 0.
 */
package app.proto;

import protocol.PaymentEnums;

public class Counter {

    private int total;

    public void setTotal(int total) {
        this.total = total;
    }

    public PaymentEnums.CounterMessage toProto() {
        PaymentEnums.CounterMessage.Builder builder = PaymentEnums.CounterMessage.newBuilder();
        builder.setTotal(this.total);
        return builder.build();
    }
}
