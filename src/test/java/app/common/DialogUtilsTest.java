/*
 * Opens the app's message, confirm and check dialogs on a themed activity and clicks their buttons
 * by the text they show. tap searches the dialog's decor view for a view showing the text, then
 * climbs to the nearest clickable ancestor before clicking, since a label may sit inside a
 * clickable container. Every listener call is recorded in calls, so the assertions also check the
 * order of the taps.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import dialogs.DialogActions;
import dialogs.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Each button of the app's dialogs reaches the listener method that belongs to it. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /**
     * Shared by both DialogActions methods and the check callback; JUnit creates a new instance
     * for each test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogActions actions = new DialogActions() {
        @Override
        public void onPositive(Dialog dialog) {
            calls.add("positive");
        }

        @Override
        public void onNegative(Dialog dialog) {
            calls.add("negative");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(eus.ctb.barikapp.R.style.AppTheme);
    }

    /** Clicks the view that shows the text, or the nearest clickable view around it. */
    private static void tap(Dialog dialog, String text) {
        // Runs pending main-looper work first, so a dialog shown or a layout posted just before is
        // in place when its views are searched.
        ShadowLooper.idleMainLooper();
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Climbs until it reaches a clickable view or the top of the tree; if no view on the way
        // is clickable, the topmost one gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares against the TextView's CharSequence of any type, so a styled
        // label still matches plain "Yes".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order, so the first match wins when two views show the
            // same text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messageAndConfirmDialogsCallPositiveAndNegative() {
        Dialog message = DialogUtils.createMessageDialog(activity, "Title", "Text", "Yes", "No", true, actions);
        // The same dialog takes both taps, positive first, which is the order calls must record.
        tap(message, "Yes");
        tap(message, "No");

        Dialog confirm = DialogUtils.createConfirmDialog(activity, "Rate the app?", "Now", "Later", true, actions);
        tap(confirm, "Now");
        tap(confirm, "Later");

        assertEquals(List.of("positive", "negative", "positive", "negative"), calls);
    }

    @Test
    public void theCheckDialogsButtonAccepts() {
        DialogCallback accept = dialog -> calls.add("accept");
        Dialog check = DialogUtils.createCheckDialog(activity, "Title", "Text", "OK", false, true, accept);

        tap(check, "OK");

        assertEquals(List.of("accept"), calls);
    }
}
