package model;

import protocol.PaymentEnums;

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

    public static MovementItem fromProto(PaymentEnums.MovementMessage proto) {
        MovementItem item = new MovementItem();
        item.imageLayer = proto.getImageLayer();
        item.title = proto.getTitle();
        item.subtitle = proto.getSubtitle();
        item.amount = proto.getAmount();
        item.balance = proto.getBalance();
        item.detail = proto.getDetail();
        item.amountColor = proto.getAmountColor();
        item.balanceColor = proto.getBalanceColor();
        item.time = DateTime.parse(proto.getTime());
        return item;
    }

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
