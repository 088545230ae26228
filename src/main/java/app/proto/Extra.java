package app.proto;

import cards.CardInfo;
import protocol.PaymentEnums;

public class Extra {

    private CardInfo value;

    /**
     * An absent value leaves value null rather than holding an empty CardInfo.
     */
    public static Extra fromProto(PaymentEnums.ExtraMessage proto) {
        Extra extra = new Extra();
        if (proto.hasValue()) {
            extra.value = CardInfo.fromProto(proto.getValue());
        }
        return extra;
    }

    public CardInfo getValue() {
        return value;
    }
}
