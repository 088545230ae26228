/*
 * Wraps the BarikCardInfo converted from a CoordinatesMessage; the value is converted without any
 * presence check.
 */
package app.proto;

import cards.BarikCardInfo;
import protocol.PaymentEnums;

public class Coordinates {

    private BarikCardInfo value;

    public static Coordinates fromProto(PaymentEnums.CoordinatesMessage proto) {
        Coordinates coordinates = new Coordinates();
        coordinates.value = BarikCardInfo.fromProto(proto.getValue());
        return coordinates;
    }
}
