package app.proto;

import cards.TravelCardInfo;
import protocol.PaymentEnums;

public class Position {

    private TravelCardInfo value;

    /**
     * Converts the value without a presence check, unlike Ref and Extra.
     */
    public static Position fromProto(PaymentEnums.PositionMessage proto) {
        Position position = new Position();
        position.value = TravelCardInfo.fromProto(proto.getValue());
        return position;
    }

    public TravelCardInfo getValue() {
        return value;
    }
}
