package app.card;

/** The purse balance as the card overview shows it; amounts are in cents. */
public class BalanceInfo {

    private int amount;
    private int pendingAmount;
    private int percent;
    private int amountColor;
    private int backgroundColor;
    private boolean enabled;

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
