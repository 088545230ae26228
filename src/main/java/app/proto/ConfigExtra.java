package app.proto;

import protocol.PaymentEnums;

/**
 * Read-only domain copy of the extra part of a ConfigMessage. The message carries no fields yet.
 */
public class ConfigExtra {

    public static ConfigExtra fromProto(PaymentEnums.ConfigExtraMessage proto) {
        return new ConfigExtra();
    }
}
