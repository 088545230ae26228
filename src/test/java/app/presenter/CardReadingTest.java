/*
 * Runs the app from its splash screen to the home screen against a local card server. It then
 * presents cards built with DesfireCard through the IsoDep shadow and waits for the dashboard to
 * show what the read found. Reads answer asynchronously, so the helpers poll by idling the main
 * looper and sleeping in short steps, and fail after a fixed number of tries. Later tests go from
 * the dashboard to the purchase, info, pass and movement screens, checking which screen each
 * action opens, the refusal message shown instead, and that the texts are readable.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.galvedex.CardIsoDepShadow;
import cardserver.CardServer;
import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.Screens;
import eus.ctb.barikapp.activities.ActivityBuyTravelPass1;
import eus.ctb.barikapp.activities.ActivityBuyTravelPass2;
import eus.ctb.barikapp.activities.ActivityCardInfo;
import eus.ctb.barikapp.activities.ActivityMain;
import eus.ctb.barikapp.activities.ActivityMovements;
import eus.ctb.barikapp.activities.ActivityRechargePurse1;
import eus.ctb.barikapp.activities.ActivitySplash;
import eus.ctb.barikapp.activities.ActivityTravelPasses;
import nfccard.DesfireCard;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Cards presented on the home screen, read through the card-server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CardReadingTest {

    /** Issued in stubs/cardserver/cards.txtpb: 12.50 and three trips; 89.00 with a pass; 90.00, the maximum. */
    private static final byte[] TRIPS_CARD = {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0x80};
    private static final byte[] PASS_CARD = {0x04, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6, 0x07, (byte) 0x81};
    private static final byte[] FULL_CARD = {0x04, (byte) 0xE5, (byte) 0xF6, 0x07, 0x08, 0x09, (byte) 0xA2};

    private CardServer server;
    private ActivityController<ActivityMain> controller;
    private Activity main;

    @Before
    public void startAtTheHomeScreen() throws Exception {
        // Port 0 gives a free port; the card server and online probe addresses both point at it,
        // and ping.host is set to the loopback address.
        server = new CardServer(0).start();
        System.setProperty("cardServer.address", "127.0.0.1:" + server.getPort());
        System.setProperty("onlineProbe.address", "127.0.0.1:" + server.getPort());
        System.setProperty("ping.host", "127.0.0.1");
        // NFC hardware must exist and be on before the screens start, as the home screen reads
        // cards through the default adapter.
        CardIsoDepShadow.turnNfcOn(RuntimeEnvironment.getApplication());
        // This is static app state, so without the reset a card read in an earlier test would
        // still be there.
        GalvedexApp.currentCard = null;
        // Runs the application's start-up again after the properties are set, so it starts with
        // the local addresses.
        RuntimeEnvironment.getApplication().onCreate();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        Intent next = next();
        // The splash screen must lead to the main screen; its intent is reused so the main screen
        // starts as the app would start it.
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(ActivityMain.class, next).setup();
        main = controller.get();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private static Intent next() throws InterruptedException {
        // Up to 600 rounds of 50 ms, about 30 seconds, each idling the main looper so that results
        // posted to it run.
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No screen opened");
    }

    /** Presents a tag and waits until the screen shows the text. */
    private void presentAndWaitFor(android.nfc.Tag tag, String text) throws InterruptedException {
        CardIsoDepShadow.present(main, tag);
        waitFor(text);
    }

    private void waitFor(String text) throws InterruptedException {
        // Waits about 10 seconds at most; if the text never appears, the assertion message lists
        // the texts that were shown.
        for (int i = 0; i < 200 && !Screens.texts(main).contains(text); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(Screens.texts(main) + " shows " + text, Screens.texts(main).contains(text));
    }

    private CardOptionsFragment dashboard() {
        // The first fragment of type CardOptionsFragment; get throws if the main screen has none.
        return (CardOptionsFragment) ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CardOptionsFragment).findFirst().get();
    }

    /** The next screen the app opened (other intents skipped), or null. */
    private String nextScreen() {
        // Reads started intents in order and skips those without a component, so an action that
        // only shows a message leaves null.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void aReadShowsTheCardsBalanceOnTheDashboard() throws Exception {
        // 12,50 € is the Spanish-formatted balance of TRIPS_CARD's record on the server.
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(TRIPS_CARD)), "12,50 €");

        assertEquals("10000001", GalvedexApp.currentCard.getData().getCardNumber());
    }

    @Test
    public void aReadLeftRunningAtAPauseIsDroppedAndTheResumeReadsAgain() throws Exception {
        CardIsoDepShadow.present(main, CardIsoDepShadow.tag(new DesfireCard(TRIPS_CARD)));
        // Pauses while the read is still in flight.
        controller.pause();

        // The read has long answered after two seconds.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Two seconds of idling have passed, yet no card was stored; the card is still on the
        // phone, so the resume below can read it again.
        assertNull(GalvedexApp.currentCard);
        controller.resume();
        waitFor("12,50 €");
        assertEquals("10000001", GalvedexApp.currentCard.getData().getCardNumber());
    }

    @Test
    public void theDashboardsOnlyMenuItemReadsAnotherCard() throws Exception {
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(TRIPS_CARD)), "12,50 €");
        // Takes the card off the phone, so the next read has to wait for a newly presented card.
        CardIsoDepShadow.remove();

        Menu menu = ((Toolbar) main.findViewById(app.common.IdRes.toolbar)).getMenu();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                shown.add(menu.getItem(i).getTitle().toString());
            }
        }
        assertEquals(Arrays.asList("Leer tarjeta"), shown);
        // Triggers the item as a tap would; the read prompt must appear before PASS_CARD is
        // presented.
        menu.performIdentifierAction(app.common.IdRes.actionReadCard, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.texts(main).contains("Lee tu tarjeta"));
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(PASS_CARD)), "89,00 €");
    }

    @Test
    public void aTagThatIsNoCardGivesTheNotValidState() throws Exception {
        // A tag with NFC-A only and no ISO-DEP is refused as not valid.
        presentAndWaitFor(CardIsoDepShadow.otherTag(new byte[]{1, 2, 3, 4}), "Esta tarjeta no es válida.");
    }

    @Test
    public void aReadWithTheServerDownGivesItsMessage() throws Exception {
        // Closed before the card is presented, so the read cannot reach the server.
        server.close();

        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(TRIPS_CARD)), "No hay conexión con el servidor");
    }

    @Test
    public void aCardWithAPassMayRenewItButNotBuyAnother() throws Exception {
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(PASS_CARD)), "89,00 €");

        // Buying a new pass is refused with a message and opens no screen. Renewing with the
        // pass's share-state id opens the second purchase step, and a top-up opens its first step.
        dashboard().openBuyTravelPass();
        assertTrue(Screens.texts(main).contains("La tarjeta ya tiene un abono en vigor."));
        assertEquals(null, nextScreen());
        dashboard().openTravelPassPurchase(GalvedexApp.currentCard.getShareState().getId());
        assertEquals(ActivityBuyTravelPass2.class.getName(), nextScreen());
        dashboard().openRechargePurse();
        assertEquals(ActivityRechargePurse1.class.getName(), nextScreen());
    }

    @Test
    public void aCardWithoutAPassMayBuyOneButNotRenew() throws Exception {
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(TRIPS_CARD)), "12,50 €");

        // Renewing pass 1 on a card without a pass is refused, while buying opens the first
        // purchase step.
        dashboard().openTravelPassPurchase(1);
        assertTrue(Screens.texts(main).contains("La tarjeta no tiene ningún abono que renovar."));
        assertEquals(null, nextScreen());
        dashboard().openBuyTravelPass();
        assertEquals(ActivityBuyTravelPass1.class.getName(), nextScreen());
    }

    @Test
    public void aFullPurseCannotBeRecharged() throws Exception {
        // 90,00 € is the purse maximum, so a top-up is refused with a message.
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(FULL_CARD)), "90,00 €");

        dashboard().openRechargePurse();
        assertTrue(Screens.texts(main).contains("El monedero ya tiene el saldo máximo."));
        assertEquals(null, nextScreen());
    }

    @Test
    public void theCardInfoAndTravelPassScreensShowTheCardsTripAndPass() throws Exception {
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(PASS_CARD)), "89,00 €");

        List<String> info = Screens.texts(Robolectric.buildActivity(ActivityCardInfo.class).setup().get().getWindow().getDecorView());
        assertTrue(info.toString(), info.contains("15/12/2026"));
        List<String> passes = Screens.texts(Robolectric.buildActivity(ActivityTravelPasses.class).setup().get().getWindow().getDecorView());
        assertTrue(passes.toString(), passes.contains("Abono 30 días") && passes.contains("Zonas 1 a 2"));
    }

    @Test
    public void thePassReadsOnTheDashboardAndTheTravelPassesScreen() throws Exception {
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(PASS_CARD)), "89,00 €");

        assertReadable(dashboard().getView());
        assertReadable(Robolectric.buildActivity(ActivityTravelPasses.class).setup().get().getWindow().getDecorView());
    }

    /** Every text shown on the white page (toolbars and buttons aside) is drawn in a colour at least half opaque, other than white. */
    private static void assertReadable(View view) {
        // A toolbar or button returns before its children are visited, so no text inside one is
        // checked.
        if (view instanceof Toolbar || view instanceof Button) {
            return;
        }
        // Only texts that are shown and not empty are checked.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            int color = ((TextView) view).getCurrentTextColor();
            // ORing in full alpha compares only the colour part with white: 0x80FFFFFF becomes
            // 0xFFFFFFFF and fails. Alpha must be at least 0x80 of 0xFF.
            assertTrue(((TextView) view).getText() + " in " + Integer.toHexString(color), Color.alpha(color) >= 0x80 && (color | Color.BLACK) != Color.WHITE);
        }
        // For a view that is not a group the loop condition fails at once, which ends the
        // recursion at leaves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertReadable(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void theMovementsScreenListsTheCardsMovementsByDay() throws Exception {
        presentAndWaitFor(CardIsoDepShadow.tag(new DesfireCard(TRIPS_CARD)), "12,50 €");

        Activity movements = Robolectric.buildActivity(ActivityMovements.class).setup().get();
        ExpandableListView list = find(movements.getWindow().getDecorView());
        // TRIPS_CARD's movements fall on two days: one on the first group and two on the second,
        // in adapter order.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        // The expand menu item must expand the groups; group 1 is checked as a sample.
        shadowOf(movements).clickMenuItem(app.common.IdRes.menuExpand);
        assertTrue(list.isGroupExpanded(1));
    }

    private static ExpandableListView find(View view) {
        // Searches depth-first and returns the first ExpandableListView found, or null if the tree
        // has none.
        if (view instanceof ExpandableListView) {
            return (ExpandableListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExpandableListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
