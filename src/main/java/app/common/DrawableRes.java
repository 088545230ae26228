package app.common;

/**
 * Literal ints of drawables (type 0x7f07, as in DimenRes). They are non-final, so they can't serve
 * as switch case labels.
 */
public abstract class DrawableRes {

    public static int defaultMap = 2131165450;

}
