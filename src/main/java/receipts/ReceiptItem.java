package receipts;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * A saved payment receipt. Its order is its position in the receipt list, which the list's menu
 * and the delete query use to find it.
 */
public class ReceiptItem implements Serializable {

    private int order;
    private String primaryText;
    private String secondaryText;
    private DateTime date;
    /** In cents. */
    private int amount;
    /** The receipt image. */
    private byte[] data;

    public int getOrder() {
        return order;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public DateTime getDate() {
        return date;
    }

    public int getAmount() {
        return amount;
    }

    public byte[] getData() {
        return data;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
