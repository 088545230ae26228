/*
 * Opens the HTML message activity with a button whose action and argument come from intent extras,
 * clicks the button and checks each action. exit finishes the activity, read_card starts
 * ActivitySplash, and open_link starts a VIEW intent on the argument.
 */
package eus.ctb.barikapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.common.IdRes;
import eus.ctb.barikapp.GalvedexApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message page's button does what its action says. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHttpMessageTest {

    /**
     * Builds and fully sets up the activity, then clicks the action button; the caller inspects
     * the returned activity for finishing or for the intent it started.
     */
    private static ActivityHttpMessage page(String action, String argument) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityHttpMessage.class)
                .putExtra("html", "<p>Message</p>")
                .putExtra("button_text", "Go")
                .putExtra("button_action", action)
                .putExtra("button_action_arg", argument);
        ActivityHttpMessage activity = Robolectric.buildActivity(ActivityHttpMessage.class, intent).setup().get();
        activity.findViewById(IdRes.actionButton).performClick();
        return activity;
    }

    @Test
    public void exitReadCardAndOpenLinkEachDoTheirJob() {
        assertTrue(page("exit", null).isFinishing());

        // The app-wide UI configuration is cleared before the read_card case.
        GalvedexApp.uiConfig = null;
        Intent readCard = shadowOf(page("read_card", null)).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), readCard.getComponent().getClassName());

        // The link goes out unchanged, as the intent's data string.
        Intent link = shadowOf(page("open_link", "https://example.org/app")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/app", link.getDataString());
    }
}
