/*
 * Holds six integers and a flag, all filled through setters, and writes them into a LimitsMessage;
 * Detail.toProto embeds it as the detail's link.
 */
package app.proto;

import protocol.PaymentEnums;

public class Limits {

    private boolean flag;
    private int count;
    private int min;
    private int max;
    private int step;
    private int limit;
    private int offset;

    public void setStep(int step) {
        this.step = step;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Every field is primitive, so each one is written without a guard and any value never set
     * goes out as 0 or false; the order of the set calls has no effect on the built message.
     */
    public PaymentEnums.LimitsMessage toProto() {
        PaymentEnums.LimitsMessage.Builder builder = PaymentEnums.LimitsMessage.newBuilder();
        builder.setMin(this.min);
        builder.setMax(this.max);
        builder.setStep(this.step);
        builder.setCount(this.count);
        builder.setLimit(this.limit);
        builder.setOffset(this.offset);
        builder.setFlag(this.flag);
        return builder.build();
    }
}
