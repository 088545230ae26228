/*
 * Reads a RangeMessage into a Range that holds integer start and end bounds plus a text for each;
 * Account uses it for its recharge and pass payments.
 */
package app.proto;

import protocol.PaymentEnums;

public class Range {

    private int start;
    private String startText;
    private String endText;
    private int end;

    public static Range fromProto(PaymentEnums.RangeMessage proto) {
        // Nothing checks that start is at most end; all four values are copied exactly as
        // received.
        Range range = new Range();
        range.start = proto.getStart();
        range.end = proto.getEnd();
        range.startText = proto.getStartText();
        range.endText = proto.getEndText();
        return range;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getEndText() {
        return endText;
    }

    public String getStartText() {
        return startText;
    }
}
