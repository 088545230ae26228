package theme;

import protocol.PaymentEnums;

/**
 * The colour theme of a reader configuration. The server sends no theme values yet, so a theme
 * holds none.
 */
public class Theme {

    public static Theme fromProto(PaymentEnums.ThemeMessage proto) {
        return new Theme();
    }
}
