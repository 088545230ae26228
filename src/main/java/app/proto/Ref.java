/*
 * Wraps a BarikCardInfo read from a RefMessage, and leaves the value null when the message has
 * none.
 */
package app.proto;

import cards.BarikCardInfo;
import protocol.PaymentEnums;

public class Ref {

    private BarikCardInfo value;

    public static Ref fromProto(PaymentEnums.RefMessage proto) {
        Ref ref = new Ref();
        if (proto.hasValue()) {
            ref.value = BarikCardInfo.fromProto(proto.getValue());
        }
        return ref;
    }
}
