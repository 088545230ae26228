package app.common;

/**
 * Literal ints, not links to generated fields, so nothing updates them.
 */
public abstract class ColorRes {

    public static int COLOR_7F050032 = 2131034162;
    public static int COLOR_7F050070 = 2131034224;
    public static int COLOR_7F050075 = 2131034229;
    public static int COLOR_7F0500DE = 2131034334;
    public static int COLOR_7F0500F6 = 2131034358;

}
