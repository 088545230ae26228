/*
 * Tests the rate-app prompt through the screens and in isolation. A local card server starts once
 * for the class, and both address properties point at it, so downloadConfig fetches the thresholds
 * from it. finishPurchase opens a purchase's result screen, backs out to the main screen and looks
 * for the rate dialog by its configured message. The last test drives RatingPrompt's counters
 * directly with thresholds built in code and clears the default shared preferences between cases.
 */
package app.galvedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import app.proto.RatingSettings;
import cardserver.CardServer;
import es.valsatra.clients.ctb.scr.common.data.ui.PopupMessage;
import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.Screens;
import eus.ctb.barikapp.activities.ActivityBuyTravelPass6;
import eus.ctb.barikapp.activities.ActivityMain;
import eus.ctb.barikapp.activities.ActivityRechargePurse5;
import protocol.PaymentEnums.RatingSettingsMessage;
import protocol.PaymentEnums.RatingThresholds;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate-app prompt: the purchase screens move their counters, the main screen asks once the
 * thresholds of the downloaded configuration are reached (pass 2, top-up 3, total 5), and the
 * answers start the count again or end the asking.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    private static CardServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks a free port; getPort gives the one actually bound.
        server = new CardServer(0).start();
        System.setProperty("cardServer.address", "127.0.0.1:" + server.getPort());
        System.setProperty("onlineProbe.address", "127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Opens a purchase's result screen, leaves it for the main screen and returns the rate dialog shown there. */
    private static Dialog finishPurchase(Class<? extends Activity> resultScreen) {
        // Pressing back on the result screen is what starts the main screen, read back below as
        // the next started intent.
        Robolectric.buildActivity(resultScreen).setup().get().onBackPressed();
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clears earlier dialogs, so only those shown by this main screen are searched.
        ShadowDialog.reset();
        Robolectric.buildActivity(ActivityMain.class, toMain).setup();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches the rate dialog by its configured message text, so other dialogs are
            // ignored; a dismissed one is skipped by isShowing.
            if (dialog.isShowing() && Screens.find(dialog.getWindow().getDecorView(), rateApp().getMessage()) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static PopupMessage rateApp() {
        return GalvedexApp.uiConfig.getDialogs().getRateAppDialog().getPopup();
    }

    private static void answer(Dialog dialog, String label) {
        ((View) Screens.find(dialog.getWindow().getDecorView(), label).getParent()).performClick();
    }

    @Test
    public void eachPurchaseMovesItsOwnCounterUntilTheMainScreenAsksAndLaterStartsTheCountAgain() throws Exception {
        GalvedexApp.downloadConfig(false);

        assertNull(finishPurchase(ActivityRechargePurse5.class));
        assertNull(finishPurchase(ActivityRechargePurse5.class));
        assertNull(finishPurchase(ActivityBuyTravelPass6.class));
        // Two top-ups and two passes: the pass count reaches its threshold of 2, while top-ups
        // stay at 2 of 3 and the total at 4 of 5.
        Dialog dialog = finishPurchase(ActivityBuyTravelPass6.class);
        assertNotNull(dialog);

        // After the secondary answer, the next two purchases, one of each kind, stay under their
        // thresholds again.
        answer(dialog, rateApp().getSecondaryLabel());

        assertFalse(dialog.isShowing());
        assertNull(finishPurchase(ActivityRechargePurse5.class));
        assertNull(finishPurchase(ActivityBuyTravelPass6.class));
    }

    @Test
    public void rateNowOpensTheStorePageAndTheDialogNoLongerShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalvedexApp.downloadConfig(false);
        // First pass; the second pass below reaches the threshold of 2, and its dialog is answered
        // at once with rate now.
        finishPurchase(ActivityBuyTravelPass6.class);

        answer(finishPurchase(ActivityBuyTravelPass6.class), rateApp().getButtonLabel());

        // Rate now first opens the store's market: address for this package.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // Without a store app, the store's web page opens instead.
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // A browser is registered only for the web address, so with activity checks on, the
        // market: intent finds no handler and rateNow has to use the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Called directly on a fresh screen, since the rate dialog was already answered and no
        // longer shows.
        GalvedexApp.ratingPrompt.rateNow(screen);
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
        shadowOf(app).checkActivities(false);
        // After rating, a further pass purchase brings no dialog.
        assertNull(finishPurchase(ActivityBuyTravelPass6.class));
        // A new RatingPrompt and a fresh download still show nothing, so the ended state is not
        // held only by the replaced object.
        GalvedexApp.ratingPrompt = new RatingPrompt(app);
        GalvedexApp.downloadConfig(false);
        assertNull(finishPurchase(ActivityBuyTravelPass6.class));
    }

    @Test
    public void eachSuccessCounterAndTheirTotalReachTheirThresholdAndFailuresStartTheCountAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Each of the three success counters needs 3, the total needs 4, and 2 read or write
        // failures reach the failure limit.
        RatingSettings settings = RatingSettings.fromProto(RatingSettingsMessage.newBuilder().setThresholds(
                RatingThresholds.newBuilder().setPurseRechargeThreshold(3).setTravelPassThreshold(3)
                        .setConsultaThreshold(3).setTotalThreshold(4).setReadCardFailureLimit(2)
                        .setWriteCardFailureLimit(2).setConsultaEnabled(true)).build());
        List<Consumer<RatingPrompt>> counters = Arrays.asList(
                prompt -> prompt.changePurseRechargeCount(app, CounterAction.IncreaseOneCount, -1),
                prompt -> prompt.changeTravelPassCount(app, CounterAction.IncreaseOneCount, -1),
                prompt -> prompt.changeConsultaCount(app, CounterAction.IncreaseOneCount, -1));
        List<Consumer<RatingPrompt>> failures = Arrays.asList(
                prompt -> prompt.changeReadCardFailures(app, CounterAction.IncreaseOneCount, -1),
                prompt -> prompt.changeWriteCardFailures(app, CounterAction.IncreaseOneCount, -1));

        for (Consumer<RatingPrompt> counter : counters) {
            // Cleared so counts from the previous case do not carry over; commit writes
            // synchronously, so the new prompt sees the empty state.
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
            RatingPrompt prompt = new RatingPrompt(app);
            prompt.loadThresholds(settings);
            counter.accept(prompt);
            counter.accept(prompt);
            assertFalse(prompt.shouldShowRating());
            // The third increase meets that counter's threshold of 3 while the total, also 3, is
            // still under 4, so the single counter alone triggers.
            counter.accept(prompt);
            assertTrue(prompt.shouldShowRating());
        }

        for (Consumer<RatingPrompt> failure : failures) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
            RatingPrompt prompt = new RatingPrompt(app);
            prompt.loadThresholds(settings);
            // Each round has one failure, two top-ups and a pass. The second failure reaches the
            // limit of 2 and starts the counts again, so after the loop top-ups are 2, passes 1
            // and the total 3. With no restart, top-ups would reach 4, past their 3.
            for (int round = 0; round < 2; round++) {
                failure.accept(prompt);
                counters.get(0).accept(prompt);
                counters.get(0).accept(prompt);
                counters.get(1).accept(prompt);
            }
            assertFalse(prompt.shouldShowRating());
            // This pass makes the fourth success, which reaches the total threshold of 4 while no
            // single counter has reached 3.
            counters.get(1).accept(prompt);
            assertTrue(prompt.shouldShowRating());
            // Ending the asking overrides a reached threshold.
            prompt.disableRating();
            assertFalse(prompt.shouldShowRating());
        }
    }
}
