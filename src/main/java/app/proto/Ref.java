package app.proto;

import cards.TravelCardInfo;
import protocol.PaymentEnums;

public class Ref {

    private TravelCardInfo value;

    public static Ref fromProto(PaymentEnums.RefMessage proto) {
        Ref ref = new Ref();
        // An absent value leaves value null, unlike Coordinates and Position.
        if (proto.hasValue()) {
            ref.value = TravelCardInfo.fromProto(proto.getValue());
        }
        return ref;
    }
}
