/*
 * Wraps the BarikCardInfo converted from a PositionMessage, which Account stores as its card info;
 * the value is converted without any presence check.
 */
package app.proto;

import cards.BarikCardInfo;
import protocol.PaymentEnums;

public class Position {

    private BarikCardInfo value;

    public static Position fromProto(PaymentEnums.PositionMessage proto) {
        Position position = new Position();
        position.value = BarikCardInfo.fromProto(proto.getValue());
        return position;
    }

    public BarikCardInfo getValue() {
        return value;
    }
}
