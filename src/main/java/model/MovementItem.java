package model;

import org.joda.time.DateTime;

/**
 * One card movement (a trip or a top-up). The image layer is the key of the transport's icon in
 * the app's transport images.
 */
public class MovementItem {

    private int imageLayer;
    private String title;
    private String subtitle;
    private String amount;
    private String balance;
    private String detail;
    private int amountColor;
    private int balanceColor;
    private DateTime time;

    public int getImageLayer() {
        return imageLayer;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getDetail() {
        return detail;
    }

    public int getAmountColor() {
        return amountColor;
    }

    public int getBalanceColor() {
        return balanceColor;
    }

    public DateTime getTime() {
        return time;
    }
}
