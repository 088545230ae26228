package state;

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
