package app.common;

/**
 * Literal ints, not links to generated fields. They are non-final, so they can't be used as switch
 * case labels.
 */
public abstract class StringRes {


    /**
     * The three NFC_ entries build the fallback NFC prompt in DialogUtils.checkNfcEnabled. They
     * are only read when no UI configuration is loaded.
     */
    public static int NFC_BUTTON_LABEL = 2131755069;
    public static int NFC_MESSAGE = 2131755071;
    public static int STRING_7F100040 = 2131755072;
    public static int NFC_TITLE = 2131755076;
    public static int STRING_7F100046 = 2131755078;
    public static int STRING_7F10004A = 2131755082;
    public static int STRING_7F10004B = 2131755083;
    public static int STRING_7F10004C = 2131755084;
    public static int STRING_7F100066 = 2131755110;
    public static int STRING_7F100069 = 2131755113;
    public static int STRING_7F10006D = 2131755117;
    public static int STRING_7F10006F = 2131755119;
    public static int STRING_7F100070 = 2131755120;
    public static int STRING_7F100071 = 2131755121;
    public static int STRING_7F100072 = 2131755122;
    public static int STRING_7F100073 = 2131755123;
    public static int STRING_7F100074 = 2131755124;
    public static int STRING_7F100075 = 2131755125;
    public static int STRING_7F100077 = 2131755127;
    public static int STRING_7F100089 = 2131755145;
    public static int STRING_7F1000D5 = 2131755221;
    public static int STRING_7F1000D6 = 2131755222;
    public static int STRING_7F1000D8 = 2131755224;
    public static int STRING_7F1000D9 = 2131755225;
    public static int STRING_7F1000DA = 2131755226;
    public static int STRING_7F1000E0 = 2131755232;
    public static int STRING_7F1000C2 = 2131755202;
    public static int STRING_7F1000C3 = 2131755203;
    public static int STRING_7F1000C4 = 2131755204;
    public static int STRING_7F1000C6 = 2131755206;
    public static int STRING_7F1000C7 = 2131755207;
    public static int STRING_7F1000D0 = 2131755216;

}
