/*
 * Colour resource ids kept as plain static ints that are not final, so they are not compile-time
 * constants. An alias holds its own copy of the number, and changing one name leaves the others as
 * they were.
 */
package app.common;

public abstract class ColorRes {

    public static int COLOR_7F050032 = 2131034162;
    public static int COLOR_7F050070 = 2131034224;
    public static int COLOR_7F050075 = 2131034229;
    public static int COLOR_7F0500DE = 2131034334;
    public static int COLOR_7F0500F6 = 2131034358;

    // Named entries. errorText and error_text are one colour.
    public static int accent = 2131034368;
    public static int dark = 2131034369;
    public static int light = 2131034370;
    public static int errorText = 2131034371;
    public static int error_text = 2131034371;
    public static int BUTTON_ENABLED = 2131034372;
    public static int BUTTON_DISABLED = 2131034373;
}
