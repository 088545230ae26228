/*
 * Applies a Material theme overlay declared on a view to that view's context. createThemedContext
 * reads materialThemeOverlay through the view's attributes and default style, and wraps the
 * context in it unless the context already uses that overlay. It then reapplies the view's own
 * android:theme or app:theme on top, so the view's own theme settings take precedence.
 */
package app.ui.theme;

import com.google.android.material.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
    /**
     * Index 0 is the platform theme attribute and index 1 is the app theme attribute.
     * getThemeResourceId reads the values by these positions.
     */
    private static final int[] THEME_ATTRS = new int[]{
            android.R.attr.theme, R.attr.theme
    };

    private static final int[] THEME_OVERLAY_ATTRS = new int[]{
            R.attr.materialThemeOverlay
    };

    private static int getThemeResourceId(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeResourceId = typedArray.getResourceId(0, 0);
        int appThemeResourceId = typedArray.getResourceId(1, 0);
        // The TypedArray must be recycled after reading, to return it to the pool. The values have
        // already been copied into ints.
        typedArray.recycle();

        // The platform android:theme takes priority, and app:theme is used only when it is absent.
        // Returns 0 when neither is set.
        return themeResourceId == 0 ? appThemeResourceId : themeResourceId;
    }

    private static int getThemeOverlayResId(Context context, AttributeSet attrs,
                                              int defStyleAttr, int defStyleRes) {
        // Unlike the theme lookup, this also searches defStyleAttr and defStyleRes, so an overlay
        // declared in a default style is found too.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return themeOverlayResId;
    }

    // Wraps the context in the overlay style unless it already carries it.
    public static Context createThemedContext(Context baseContext, AttributeSet attrs,
                                              int defStyleAttr, int defStyleRes) {
        boolean isAlreadyThemedApplied;
        int themeOverlayResId = getThemeOverlayResId(baseContext, attrs, defStyleAttr, defStyleRes);
        // Only a ContextThemeWrapper whose theme id equals the overlay counts as already themed.
        // Nested calls therefore do not wrap the context a second time.
        isAlreadyThemedApplied = baseContext instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) baseContext).getThemeResId() == themeOverlayResId;

        if (themeOverlayResId != 0 && !isAlreadyThemedApplied) {
            ContextThemeWrapper ctw = new ContextThemeWrapper(baseContext, themeOverlayResId);
            int themeResId = getThemeResourceId(baseContext, attrs);
            if (themeResId != 0) {
                // force=true lets the view's own theme values override any matching values from
                // the overlay.
                ctw.getTheme().applyStyle(themeResId, true);
            }
            return ctw;
        } else {
            return baseContext;
        }
    }
}
