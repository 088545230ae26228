/*
 * Drives the travel-pass purchase screens under Robolectric against a card-server replacement
 * started for each test on a free port. Each test reads a DesfireCard on the home screen. It then
 * walks the numbered purchase steps by catching each intent the app starts and building the next
 * activity from it. Each tap is followed by idling the main looper, and waitFor polls for results
 * that the server sends over real time.
 */
package eus.ctb.barikapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.common.IdRes;
import app.galvedex.CardIsoDepShadow;
import cardserver.CardServer;
import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.Screens;
import nfccard.DesfireCard;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Buying and renewing a travel pass from the card's dashboard, paid through the card-server replacement. */
@RunWith(RobolectricTestRunner.class)
public class BuyTravelPassTest {

    /** Issued in stubs/cardserver/cards.txtpb: no pass; a pass of tariff 1 (30 days), zones 1 to 2; zones 3 to 4, not sold. */
    private static final byte[] TRIPS_CARD = {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0x80};
    private static final byte[] PASS_CARD = {0x04, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6, 0x07, (byte) 0x81};
    private static final byte[] UNSOLD_PASS_CARD = {0x04, (byte) 0xF6, 0x07, 0x08, 0x09, 0x0A, (byte) 0xB3};

    private CardServer server;
    private Activity main;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh card; the purchase test
     * presents this same object again at step five.
     */
    private final DesfireCard card = new DesfireCard(TRIPS_CARD);

    /**
     * The addresses are set before the application's onCreate and the splash run, so start-up code
     * sees this test's port; currentCard is cleared so that no card from an earlier test shows.
     */
    @Before
    public void startAtTheHomeScreen() throws Exception {
        server = new CardServer(0).start();
        System.setProperty("cardServer.address", "127.0.0.1:" + server.getPort());
        System.setProperty("onlineProbe.address", "127.0.0.1:" + server.getPort());
        CardIsoDepShadow.turnNfcOn(RuntimeEnvironment.getApplication());
        GalvedexApp.currentCard = null;
        RuntimeEnvironment.getApplication().onCreate();
        // The splash is only set up; the main screen is then built from the intent the splash
        // starts, which open checks names ActivityMain.
        Robolectric.buildActivity(ActivitySplash.class).setup();
        main = open(ActivityMain.class);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void stepTwoPricesTheZonesFromTheTariffAndEndsThePassAfterItsDays() throws Exception {
        // Before any zone is chosen the price reads "- €", and a 30-day pass starting today ends
        // 29 days later.
        Activity pass2 = readAndChoose(card, "Comprar abono", ActivityBuyTravelPass1.class, "Abono 30 días");
        assertTrue(Screens.texts(pass2).contains("- €"));
        assertTrue(Screens.texts(pass2).contains(longDate(LocalDate.now().plusDays(29))));

        tap(pass2, IdRes.zone3);
        // Zones tapped in reverse order, 3 then 2, still give the interval 2 to 3, priced 40,00 €.
        tap(pass2, IdRes.zone2);
        assertTrue(Screens.texts(pass2).contains("40,00 €"));
        tap(pass2, IdRes.zone4);
        // Extending to zone 4 asks for an interval that is not sold: a dialog refuses it, and once
        // it is dismissed the earlier price remains.
        assertTrue(Screens.texts(pass2).contains("Este abono no se vende para esas zonas."));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(Screens.texts(pass2).contains("40,00 €"));

        ((Spinner) pass2.findViewById(IdRes.spinner)).setSelection(2);
        // Spinner entry 2 moves the end date from today + 29 to today + 31.
        assertTrue(Screens.texts(pass2).contains(longDate(LocalDate.now().plusDays(31))));

        tap(pass2, IdRes.zone2);
        tap(pass2, IdRes.zone3);
        // Tapping zones 2 and 3 again leaves no valid interval, so Continuar only shows a toast.
        Screens.tap(pass2, "Continuar");
        assertEquals("Elige un intervalo de zonas válido.", ShadowToast.getTextOfLatestToast());
        // A second step two built from the same intent is only created, never resumed, so no start
        // date is set and continueToPayment shows a toast about it.
        ActivityBuyTravelPass2 unset = Robolectric.buildActivity(ActivityBuyTravelPass2.class, pass2.getIntent()).create().get();
        unset.continueToPayment();
        assertEquals("Elige una fecha de inicio.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidPurchaseEndsOnTheResultScreenAndANewReadListsThePass() throws Exception {
        // Payments are authorized here; without this call the server denies them, as the next test
        // shows.
        server.setPaymentsAuthorized(true);
        pay(card);

        Activity pass5 = open(ActivityBuyTravelPass5.class);
        // The card is presented again at step five, after which step six lists the bought pass.
        CardIsoDepShadow.present(pass5, CardIsoDepShadow.tag(card));
        Activity pass6 = open(ActivityBuyTravelPass6.class);
        List<String> result = Screens.texts(pass6);
        assertTrue(result.toString(), result.contains("Abono 30 días: zonas 2 a 3") && result.contains("Abono 30 días"));
        Screens.tap(pass6, "Ver recibo");
        assertNotNull(nextIntent(ActivityReceiptDetail.class).getByteArrayExtra("receipt"));
        Screens.tap(pass6, "Finalizar");
        assertNotNull(nextIntent(ActivityMain.class));

        List<String> passes = Screens.texts(Robolectric.buildActivity(ActivityTravelPasses.class).setup().get());
        assertTrue(passes.toString(), passes.contains("Abono 30 días") && passes.contains("Zonas 2 a 3"));
    }

    @Test
    public void anUnpaidPurchaseShowsItsError() throws Exception {
        Activity pass4 = pay(card);

        // The denial arrives from the server after a while, so the test polls for it rather than
        // checking once.
        waitFor(() -> Screens.texts(pass4).contains("Se ha denegado el pago."));
    }

    @Test
    public void renewingOpensStepTwoWithTheZonesAndTheDayAfterTheCardsPass() throws Exception {
        Activity pass2 = readAndChoose(new DesfireCard(PASS_CARD), "Renovar", ActivityBuyTravelPass2.class, null);

        // The card's zones are already chosen, so a price shows without any tap.
        assertTrue(Screens.texts(pass2).contains("40,00 €"));
        // The new pass starts the day after the card's and runs 30 days.
        assertTrue(Screens.texts(pass2).contains(longDate(GalvedexApp.currentCard.getShareState().getEndDate().plusDays(30))));
    }

    @Test
    public void renewingAPassInZonesNoLongerSoldGoesNoFurther() throws Exception {
        Activity pass2 = readAndChoose(new DesfireCard(UNSOLD_PASS_CARD), "Renovar", ActivityBuyTravelPass2.class, null);

        Screens.tap(pass2, "Continuar");
        assertEquals("Elige un intervalo de zonas válido.", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; one with a component would be an app screen, so none may
        // have one, and only intents to other apps may remain.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    /** Reads the card on the home screen, taps the dashboard's entry and, in the list it opens, the item. */
    private Activity readAndChoose(DesfireCard card, String entry, Class<? extends Activity> opened, String item) throws Exception {
        CardIsoDepShadow.present(main, CardIsoDepShadow.tag(card));
        waitFor(() -> Screens.texts(main).contains(entry));
        Screens.tap(main, entry);
        Activity screen = open(opened);
        // Without an item the screen reached is returned; with one, the item is tapped and step
        // two is expected.
        return item == null ? screen : tapAndOpen(screen, item, ActivityBuyTravelPass2.class);
    }

    /** Chooses zones 2 to 3 of the first tariff, goes past the summary and pays by bank card. */
    private Activity pay(DesfireCard card) throws Exception {
        Activity pass2 = readAndChoose(card, "Comprar abono", ActivityBuyTravelPass1.class, "Abono 30 días");
        tap(pass2, IdRes.zone2);
        tap(pass2, IdRes.zone3);
        Activity pass3 = tapAndOpen(pass2, "Continuar", ActivityBuyTravelPass3.class);
        assertTrue(Screens.texts(pass3).contains("40,00 €"));
        Activity pass4 = tapAndOpen(pass3, "Pagar", ActivityBuyTravelPass4.class);
        Screens.tap(pass4, "Tarjeta bancaria");
        return pass4;
    }

    /**
     * Screen texts match only if the app formats dates in the same long style of the default
     * locale.
     */
    private static String longDate(LocalDate date) {
        return new MessageFormat("{0,date,long}", Locale.getDefault()).format(new Object[]{date.toDate()});
    }

    private Activity tapAndOpen(Activity activity, String text, Class<? extends Activity> opened) throws Exception {
        Screens.tap(activity, text);
        return open(opened);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper before the next check.
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> T open(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    /** The next screen the app opens (intents to other apps skipped), waited for: a payment's answer takes a while. */
    private static Intent nextIntent(Class<?> type) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled; each poll consumes an
        // intent, so intents without a component, meant for other apps, are dropped.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 seconds; each round runs the main looper, then
        // sleeps so the server's answers can arrive in real time.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Waited in vain");
    }
}
