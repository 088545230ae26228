package attrs;

import com.google.android.material.R;

/**
 * The theme attributes a view reads to build its themed context.
 */
public abstract class ThemeAttrs {
    /** The app's theme attribute, the library form of android:theme. */
    public static int theme = R.attr.theme;

    /** The style a view lays over its context's theme. */
    public static int themeOverlay = R.attr.materialThemeOverlay;
}
