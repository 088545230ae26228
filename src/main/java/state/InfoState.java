package state;

import protocol.PaymentEnums;

/**
 * The purse of the card: balance and fee in cents, the balance as a level and a percentage of the
 * maximum, and the colours it is drawn with.
 */
public class InfoState {

    private int balance;
    private int fee;
    private int level;
    private int balancePercent;
    private int balanceColor;
    private int cardBackground;

    /** The purse of a card read: the pending amount is the fee, the percentage of the maximum its level. */
    public static InfoState fromProto(PaymentEnums.CardBalanceMessage proto) {
        InfoState state = new InfoState();
        state.balance = proto.getAmount();
        state.fee = proto.getPendingAmount();
        state.level = proto.getPercent();
        state.balancePercent = proto.getPercent();
        state.balanceColor = proto.getAmountColor();
        state.cardBackground = proto.getBackgroundColor();
        return state;
    }

    public int getBalance() {
        return balance;
    }

    public int getFee() {
        return fee;
    }

    public int getLevel() {
        return level;
    }

    public int getBalancePercent() {
        return balancePercent;
    }

    public int getBalanceColor() {
        return balanceColor;
    }

    public int getCardBackground() {
        return cardBackground;
    }
}
