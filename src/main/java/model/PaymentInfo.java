package model;

import app.payment.PaymentProto.PaymentInfo.PaymentStatus;

import java.io.Serializable;

/**
 * The outcome of a payment as the card server reports it. It goes from screen to screen as the
 * "payment" extra, and its receipt image as the "receipt" extra.
 */
public class PaymentInfo implements Serializable {

    /** Why a payment that was not authorized failed. */
    public enum ErrorReason {
        WRONG_CARD_INFO,
        CARD_NOT_EXIST,
        WRONG_EXPIRATION_DATE,
        WRONG_CVV_INFO,
        ERROR_AUTHENTICATION_BANKING_SYSTEMS,
        USER_CANCEL_PAYMENT,
        TRANSACTION_DENIED,
        ERROR_GATEWAY_PAYMENTS,
        ERROR_BANKING_SYSTEMS
    }

    private PaymentStatus status;
    /** Null when the server gives no reason. */
    private ErrorReason errorReason;
    private byte[] receiptData;
    private String title;
    private String subtitle;

    /**
     * The payment state as the card server reports it; a reason or receipt it leaves out stays null.
     */
    public static PaymentInfo fromProto(app.payment.PaymentProto.PaymentInfo proto) {
        PaymentInfo info = new PaymentInfo();
        info.status = proto.getStatus();
        info.errorReason = proto.getErrorReason().isEmpty() ? null : ErrorReason.valueOf(proto.getErrorReason());
        info.receiptData = proto.getReceipt().isEmpty() ? null : proto.getReceipt().toByteArray();
        info.title = proto.getTitle();
        info.subtitle = proto.getSubtitle();
        return info;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public ErrorReason getErrorReason() {
        return errorReason;
    }

    public byte[] getReceiptData() {
        return receiptData;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
