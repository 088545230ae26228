package app.proto;

import cards.BarikCardInfo;
import protocol.PaymentEnums;

public class Extra {

    private BarikCardInfo value;

    /**
     * An absent value leaves value null rather than holding an empty BarikCardInfo.
     */
    public static Extra fromProto(PaymentEnums.ExtraMessage proto) {
        Extra extra = new Extra();
        if (proto.hasValue()) {
            extra.value = BarikCardInfo.fromProto(proto.getValue());
        }
        return extra;
    }

    public BarikCardInfo getValue() {
        return value;
    }
}
