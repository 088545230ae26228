package model;

import protocol.PaymentEnums;

import org.joda.time.DateTime;

/** A moment of a trip and the text shown for it. */
public class TimeInfo {

    private DateTime time;
    private String text;

    public static TimeInfo fromProto(PaymentEnums.CardTripMessage proto) {
        TimeInfo info = new TimeInfo();
        info.time = proto.getTime().isEmpty() ? null : DateTime.parse(proto.getTime());
        info.text = proto.getTimeText();
        return info;
    }

    public DateTime getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
