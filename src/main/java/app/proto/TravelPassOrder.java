/*
 * Collects the fields of a travel pass purchase through setters, which can be called in any order,
 * and turns them into a TravelPassOrderMessage in toProto. A LocalDateConverter turns each date
 * into its message form; a date still null is left out, so the message carries no value for it.
 */
package app.proto;

import converters.LocalDateConverter;
import wallet.SavedCard;
import protocol.PaymentEnums;
import org.joda.time.LocalDate;

/**
 * Outgoing-only holder for a TravelPassOrderMessage. Tariff code, zones and amount are always
 * written, as zero when never set.
 */
public class TravelPassOrder {

    private int endZone;
    private LocalDate endDate;
    private int startZone;
    private int amount;
    private LocalDate startDate;
    private int tariffCode;
    private String reference;
    /**
     * Null until setPaymentMethod is given a card, and then left out of the message.
     */
    private SavedCard paymentMethod;

    public void setTariffCode(int tariffCode) {
        this.tariffCode = tariffCode;
    }

    public void setStartZone(int startZone) {
        this.startZone = startZone;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPaymentMethod(SavedCard paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setEndZone(int endZone) {
        this.endZone = endZone;
    }

    /**
     * Reads the fields afresh on each call, so calling it again after a setter gives a message
     * with the new value.
     */
    public PaymentEnums.TravelPassOrderMessage toProto() {
        PaymentEnums.TravelPassOrderMessage.Builder builder = PaymentEnums.TravelPassOrderMessage.newBuilder();
        builder.setTariffCode(this.tariffCode);
        builder.setStartZone(this.startZone);
        LocalDate startDate = this.startDate;
        if (startDate != null) {
            builder.setStartDate(new LocalDateConverter().toProtobufValue(startDate));
        }
        LocalDate endDate = this.endDate;
        if (endDate != null) {
            builder.setEndDate(new LocalDateConverter().toProtobufValue(endDate));
        }
        // Zones and dates are written as given and never checked against each other: start zone 3
        // with end zone 1, or an end date before the start date, passes through unchanged.
        builder.setEndZone(this.endZone);
        builder.setAmount(this.amount);
        // Payment method and reference are optional in the same way. A null value is skipped because
        // builder setters reject null.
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
