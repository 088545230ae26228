/*
 * Loads two appcompat resources through ResourceLoader under Robolectric. The color state list
 * must have states, and its default must equal the plain primary_text_default_material_dark color
 * read from the context. The back-arrow drawable must exist with a positive intrinsic width.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {

    @Test
    public void loadsAColorListAndADrawable() {
        Context context = RuntimeEnvironment.getApplication();

        ColorStateList colors = ResourceLoader.loadColorStateList(context, R.color.abc_primary_text_material_dark);
        assertTrue(colors.isStateful());
        assertEquals(context.getColor(R.color.primary_text_default_material_dark), colors.getDefaultColor());

        Drawable drawable = ResourceLoader.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        assertNotNull(drawable);
        assertTrue(drawable.getIntrinsicWidth() > 0);
    }
}
