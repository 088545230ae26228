package app.common;

/**
 * Literal ints. They are non-final, so they can't serve as switch case labels.
 */
public abstract class StyleRes {

    public static int STYLE_7F130002 = 2131951618;
    public static int STYLE_7F130003 = 2131951619;

    // The settings screen. It is an xml resource (type 0x7f14), not a style.
    public static int preferences = 2132017152;
}
