/*
 * Copies the six fields of a CardBalanceMessage into an object that offers only getters. The
 * fields are private and are set only in fromProto, so they keep their values after creation.
 */
package app.card;

import protocol.PaymentEnums;

/** The purse balance as the card overview shows it; amounts are in cents. */
public class BalanceInfo {

    private int amount;
    private int pendingAmount;
    private int percent;
    private int amountColor;
    private int backgroundColor;
    private boolean enabled;

    /**
     * Copies each value as is, with no range or sign check; a negative amount or a percent outside
     * 0..100 passes through unchanged.
     */
    public static BalanceInfo fromProto(PaymentEnums.CardBalanceMessage proto) {
        BalanceInfo info = new BalanceInfo();
        info.amount = proto.getAmount();
        info.pendingAmount = proto.getPendingAmount();
        info.percent = proto.getPercent();
        // Colours are kept as the plain ints the message carries; nothing here converts or
        // validates them.
        info.amountColor = proto.getAmountColor();
        info.backgroundColor = proto.getBackgroundColor();
        info.enabled = proto.getEnabled();
        return info;
    }

    public int getAmount() {
        return amount;
    }

    public int getPendingAmount() {
        return pendingAmount;
    }

    public int getPercent() {
        return percent;
    }

    public int getAmountColor() {
        return amountColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
