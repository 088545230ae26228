// Stand-in for the AndroidX data-binding runtime, which the package registry does not serve.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Conversions that bindings apply between an expression's type and a setter's type. */
public class Converters {

    private Converters() {
    }

    /** Turns a color int into a drawable of that color, for a background setter. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
