/*
 * Checks the data-binding mapper under Robolectric. Inflating a layout through DataBindingUtil
 * gives the binding class that its root tag names, with its views bound. Used directly, the mapper
 * refuses a view whose tag belongs to another layout and returns null for an unknown layout id. It
 * also turns tags back into layout ids.
 */
package eus.ctb.barikapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import app.common.LayoutRes;
import app.ui.binding.ConfirmDialogBindingImpl;
import app.ui.binding.ToolbarRecyclerProgressBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Layouts inflate into the bindings their tags name; a wrong tag is refused. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * Inflation runs in the application wrapped in an AppCompat light theme without an action bar,
     * for layouts whose views read AppCompat theme attributes.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

    @Test
    public void eachLayoutGivesTheBindingOfItsTag() {
        LayoutInflater inflater = LayoutInflater.from(context);

        assertTrue(DataBindingUtil.inflate(inflater, LayoutRes.DIALOG_GENERIC, null, false)
                instanceof ConfirmDialogBindingImpl);
        // The buy-card layout inflates as the shared ToolbarRecyclerProgressBinding; its non-null
        // fields show that the views with those ids were found.
        ToolbarRecyclerProgressBinding list =
                DataBindingUtil.inflate(inflater, LayoutRes.ACTIVITY_BUYCARD1, null, false);
        assertNotNull(list.recyclerView);
        assertNotNull(list.toolbar);
    }

    @Test
    public void aWrongTagIsRefusedAndAnUnknownLayoutIsNotMapped() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(context);
        view.setTag("layout/other_0");

        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, LayoutRes.DIALOG_GENERIC));
        // The unknown id gets null before the mismatched tag is looked at, so no exception is
        // thrown here.
        assertNull(mapper.getDataBinder(null, view, 0x7f0c7fff));
        // An unknown tag gives 0 rather than an exception.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(LayoutRes.DIALOG_GENERIC, mapper.getLayoutId("layout/dialog_generic_0"));
    }
}
