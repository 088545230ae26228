/*
 * Looks up each literal resource id kept in app/common's holder classes through the application's
 * Resources. Layout ids and the string are checked by entry name or text; the rest are checked by
 * resource type.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The literal ids that app/common holds name the resources that the build pins to them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHoldersTest {

    @Test
    public void literalIdsResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();

        assertEquals("activity_splash", resources.getResourceEntryName(LayoutRes.activity_splash));
        // Holder names need not match the resource: CONFIRM_DIALOG resolves to dialog_generic, and
        // DIMEN_7F07005F is expected to be a drawable.
        assertEquals("dialog_generic", resources.getResourceEntryName(LayoutRes.CONFIRM_DIALOG));
        assertEquals("NFC", context.getString(StringRes.NFC_TITLE));
        assertEquals("id", resources.getResourceTypeName(IdRes.ID_7F090120));
        assertEquals("menu", resources.getResourceTypeName(MenuRes.MISC_7F0D0001));
        assertEquals("drawable", resources.getResourceTypeName(DrawableRes.DIMEN_7F07005F));
        assertEquals("color", resources.getResourceTypeName(ColorRes.COLOR_7F050032));
        assertEquals("style", resources.getResourceTypeName(StyleRes.STYLE_7F130002));
        assertEquals("attr", resources.getResourceTypeName(StyleAttrIds.ATTR_7F010022));
    }
}
