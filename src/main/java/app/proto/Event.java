/*
 * Holds a log level, a note and a timestamp set by callers, and turns them into an EventMessage;
 * Report.toProto converts its event list through this method.
 */
package app.proto;

import converters.DateTimeConverter;
import protocol.PaymentEnums;
import org.joda.time.DateTime;

public class Event {

    private String note;
    private PaymentEnums.LogLevel kind;
    private DateTime time;

    public void setKind(PaymentEnums.LogLevel kind) {
        this.kind = kind;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public PaymentEnums.EventMessage toProto() {
        PaymentEnums.EventMessage.Builder builder = PaymentEnums.EventMessage.newBuilder();
        PaymentEnums.LogLevel kind = this.kind;
        if (kind != null) {
            builder.setKind(kind);
        }
        // Unlike kind and note, time has no null guard here; the value goes straight to
        // DateTimeConverter.
        builder.setTime(new DateTimeConverter().toProtobufValue(this.time));
        String note = this.note;
        if (note != null) {
            builder.setNote(note);
        }
        return builder.build();
    }
}
