package app.proto;

import cards.TravelCardInfo;
import protocol.PaymentEnums;

public class Coordinates {

    private TravelCardInfo value;

    /**
     * Converts the value without a presence check, unlike Ref and Extra.
     */
    public static Coordinates fromProto(PaymentEnums.CoordinatesMessage proto) {
        Coordinates coordinates = new Coordinates();
        coordinates.value = TravelCardInfo.fromProto(proto.getValue());
        return coordinates;
    }
}
