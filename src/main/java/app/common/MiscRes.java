package app.common;

/**
 * Literal ints. They are non-final, so they can't serve as switch case labels.
 */
public abstract class MiscRes {

    public static int MISC_7F0D0001 = 2131558401;
    public static int MISC_7F0D0002 = 2131558402;
    public static int MISC_7F0D0003 = 2131558403;
    public static int MISC_7F0D0004 = 2131558404;
    public static int MISC_7F0D0005 = 2131558405;

}
