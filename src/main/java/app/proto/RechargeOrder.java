package app.proto;

import wallet.SavedCard;
import protocol.PaymentEnums;

/**
 * Outgoing-only holder for a RechargeOrderMessage.
 */
public class RechargeOrder {

    private int amount;
    private String reference;
    private SavedCard paymentMethod;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPaymentMethod(SavedCard paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * The amount is always written. Payment method and reference are written only when set, because
     * builder setters reject null.
     */
    public PaymentEnums.RechargeOrderMessage toProto() {
        PaymentEnums.RechargeOrderMessage.Builder builder = PaymentEnums.RechargeOrderMessage.newBuilder();
        builder.setAmount(this.amount);
        SavedCard paymentMethod = this.paymentMethod;
        if (paymentMethod != null) {
            builder.setPaymentMethod(paymentMethod.toProto());
        }
        String reference = this.reference;
        if (reference != null) {
            builder.setReference(reference);
        }
        return builder.build();
    }
}
