package app.proto;

import converters.LocalDateConverter;
import wallet.SavedCard;
import protocol.PaymentEnums;
import org.joda.time.LocalDate;

/**
 * Outgoing-only holder for a ScheduleMessage. Year, month, day and slot are always written, as
 * zero when never set.
 */
public class Schedule {

    private int day;
    private LocalDate endDate;
    private int month;
    private int slot;
    private LocalDate startDate;
    private int year;
    private String label;
    private SavedCard zone;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setZone(SavedCard zone) {
        this.zone = zone;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public PaymentEnums.ScheduleMessage toProto() {
        PaymentEnums.ScheduleMessage.Builder builder = PaymentEnums.ScheduleMessage.newBuilder();
        builder.setYear(this.year);
        builder.setMonth(this.month);
        // Dates go through LocalDateConverter only when set, so a missing start or end date stays
        // unset in the message.
        LocalDate startDate = this.startDate;
        if (startDate != null) {
            builder.setStartDate(new LocalDateConverter().toProtobufValue(startDate));
        }
        LocalDate endDate = this.endDate;
        if (endDate != null) {
            builder.setEndDate(new LocalDateConverter().toProtobufValue(endDate));
        }
        builder.setDay(this.day);
        builder.setSlot(this.slot);
        // Zone and label are optional in the same way. A null value is skipped because builder
        // setters reject null.
        SavedCard zone = this.zone;
        if (zone != null) {
            builder.setZone(zone.toProto());
        }
        String label = this.label;
        if (label != null) {
            builder.setLabel(label);
        }
        return builder.build();
    }
}
