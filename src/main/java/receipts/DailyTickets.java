package receipts;

import org.joda.time.LocalDate;

import java.io.Serializable;
import java.util.List;

/** The receipts of one day; the receipt list sorts these by date, newest first. */
public class DailyTickets implements Serializable {

    private LocalDate date;
    private List<ReceiptItem> receipts;

    public LocalDate getDate() {
        return date;
    }

    public List<ReceiptItem> getReceipts() {
        return receipts;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setReceipts(List<ReceiptItem> receipts) {
        this.receipts = receipts;
    }
}
