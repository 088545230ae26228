package model;

import org.joda.time.DateTime;

/** A moment of a trip and the text shown for it. */
public class TimeInfo {

    private DateTime time;
    private String text;

    public DateTime getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
