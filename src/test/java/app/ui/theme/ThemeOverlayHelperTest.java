/*
 * Checks ThemeOverlayHelper.createThemedContext with attribute sets built by Robolectric. A
 * materialThemeOverlay attribute must wrap the context once in a ContextThemeWrapper carrying that
 * style. A context that is already wrapped comes back unchanged, and an empty attribute set
 * returns the original context. An android:theme attribute on the view must win over the overlay.
 * isLightTheme reads appcompat's isLightTheme attribute to tell which style took effect.
 */
package app.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayHelperTest {

    /**
     * Fails the test when the attribute does not resolve; a resolved boolean attribute holds
     * nonzero data for true, so any nonzero value counts as light.
     */
    private static boolean isLightTheme(Context context) {
        TypedValue value = new TypedValue();
        assertTrue(context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true));
        return value.data != 0;
    }

    @Test
    public void wrapsTheContextInTheOverlayOnce() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .build();

        Context themed = ThemeOverlayHelper.createThemedContext(context, attrs, 0, 0);

        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) themed).getThemeResId());
        assertEquals(false, isLightTheme(themed));
        // Passing the result back in returns the same object, so a second call does not stack
        // another overlay.
        assertSame(themed, ThemeOverlayHelper.createThemedContext(themed, attrs, 0, 0));
        // With no overlay attribute, the input context comes back as is.
        assertSame(context, ThemeOverlayHelper.createThemedContext(context, Robolectric.buildAttributeSet().build(), 0, 0));
    }

    @Test
    public void theViewsOwnThemeGoesOverTheOverlay() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light")
                .build();

        // Dark overlay plus Light view theme: the result must differ from the input and resolve as
        // light, so the view's theme is applied over the overlay.
        Context themed = ThemeOverlayHelper.createThemedContext(context, attrs, 0, 0);

        assertNotEquals(context, themed);
        assertEquals(true, isLightTheme(themed));
    }
}
