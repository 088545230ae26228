/*
 * Drives the purse top-up screens under Robolectric against a local CardServer, from a card read
 * on the main screen through the amount, payment and card-write steps. Every test starts from what
 * readTheCard leaves behind: a server on a free port, the app pointed at it through system
 * properties, NFC on, and the first card read so that its balance shows. The helpers share the
 * shown field: next() replaces it with whatever screen the app starts, waitFor() polls its texts,
 * and chooseAndPay() walks steps 1 to 3. The tests then check the balance written, the stored
 * receipt, the message for each payment error and how typed amounts are held to the purse limits.
 */
package eus.ctb.barikapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import app.common.IdRes;
import app.galvedex.CardIsoDepShadow;
import app.galvedex.ResultListener;
import app.payment.PaymentProto;
import cardserver.CardServer;
import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.Screens;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import model.PaymentInfo;
import nfccard.DesfireCard;
import receipts.DailyTickets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The purse top-up from its amount to the written card: the amount rules, the payment's answers and the result. */
@RunWith(RobolectricTestRunner.class)
public class PurseTopUpTest {

    /** Issued in stubs/cardserver/cards.txtpb with 12.50 in its purse (limits: top-ups 5 to 50, balance up to 90). */
    private final DesfireCard card = new DesfireCard(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0x80});
    /** Issued there too, with 89.00. */
    private final DesfireCard otherCard = new DesfireCard(new byte[]{0x04, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6, 0x07, (byte) 0x81});
    /**
     * Started afresh for each test on a port the system picks, and closed in stopServer.
     */
    private CardServer server;
    /**
     * The activity the test is acting on. next() and chooseAndPay() reassign it, and waitFor() and
     * Screens read it, so it must be the screen in front before any tap.
     */
    private Activity shown;

    @Before
    public void readTheCard() throws Exception {
        // Port 0 lets the server take any free port, and getPort() reads back the real one for the
        // properties below.
        server = new CardServer(0).start();
        // Both addresses point at the same local server, and both are set before onCreate is run
        // again below.
        System.setProperty("cardServer.address", "127.0.0.1:" + server.getPort());
        System.setProperty("onlineProbe.address", "127.0.0.1:" + server.getPort());
        CardIsoDepShadow.turnNfcOn(RuntimeEnvironment.getApplication());
        // A static field, so it is cleared here before the app is created again and the card is
        // read from nothing.
        GalvedexApp.currentCard = null;
        RuntimeEnvironment.getApplication().onCreate();
        // The splash is built first, and next() then requires that it starts ActivityMain.
        Robolectric.buildActivity(ActivitySplash.class).setup();
        next(ActivityMain.class);
        // Presents the first card to the main screen; waitFor then blocks until its 12.50 balance
        // appears in the Spanish format, with a decimal comma.
        CardIsoDepShadow.present(shown, CardIsoDepShadow.tag(card));
        waitFor("12,50 €");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Opens the next screen the app starts, which must be of that class. */
    private void next(Class<? extends Activity> type) throws InterruptedException {
        // Polls up to 600 times with 50 ms between rounds, about 30 seconds, and idles the main
        // looper each round so that posted work and activity starts go through.
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The first started intent that has a component must be of the expected class; any
                // other screen fails the test instead of being skipped.
                assertEquals(type.getName(), next.getComponent().getClassName());
                // Builds the activity from the very intent the app started, so its extras reach
                // the new screen.
                shown = Robolectric.buildActivity(type, next).setup().get();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No screen opened");
    }

    private void waitFor(String text) throws InterruptedException {
        // Has the same 30-second budget as next() but does not idle the looper while it waits.
        for (int i = 0; i < 600 && !Screens.texts(shown).contains(text); i++) {
            Thread.sleep(50);
        }
        // The failure message lists every text on the screen, so a timeout shows what was there
        // instead.
        assertTrue(Screens.texts(shown) + " shows " + text, Screens.texts(shown).contains(text));
    }

    /** From the amount to the payment methods of step 3. */
    private void chooseAndPay(String amount) throws InterruptedException {
        // Step 1 is built directly rather than reached from the main screen, and the card read in
        // setUp is still current.
        shown = Robolectric.buildActivity(ActivityRechargePurse1.class).setup().get();
        Screens.tap(shown, amount);
        Screens.tap(shown, "COMPRAR");
        next(ActivityRechargePurse2.class);
        // Step 2 shows the card number, the same 10000001 that the wrong-card message asks for
        // later.
        assertTrue(Screens.texts(shown).toString(), Screens.texts(shown).contains("10000001"));
        Screens.tap(shown, "REALIZAR PAGO");
        next(ActivityRechargePurse3.class);
        // Picking the bank card starts the payment, whose answer depends on whether
        // setPaymentsAuthorized(true) was called.
        Screens.tap(shown, "Tarjeta bancaria");
    }

    @Test
    public void aPaidTopUpIsWrittenOnTheNextReadAndSavesItsReceipt() throws Exception {
        // Without this call, as in anUnpaidTopUpShowsTheDenial, the payment comes back denied.
        server.setPaymentsAuthorized(true);
        chooseAndPay("10 €");
        next(ActivityRechargePurse4.class);
        // Back on step 4 asks whether to leave; answering No keeps the top-up waiting to be
        // written.
        shown.onBackPressed();
        assertTrue(Screens.texts(shown).toString(), Screens.texts(shown).contains("Salir"));
        Screens.tap(shown, "No");
        // A different card gets the wrong-card message, which names the expected card's number.
        CardIsoDepShadow.present(shown, CardIsoDepShadow.tag(otherCard));
        waitFor("Has acercado otra tarjeta. Acerca la tarjeta 10000001.");
        // The configured popup holds a {0} placeholder, so the number in the shown message is
        // filled in by the app.
        assertTrue(GalvedexApp.uiConfig.getCardTexts().getDifferentCardMessage().getPopup().getMessage().contains("{0}"));
        // The wrong card is taken away before Aceptar so that the right one can be presented as a
        // new tag.
        CardIsoDepShadow.remove();
        Screens.tap(shown, "Aceptar");
        CardIsoDepShadow.present(shown, CardIsoDepShadow.tag(card));
        next(ActivityRechargePurse5.class);

        // The balance is in cents: 1250 plus the 1000 topped up gives 2250.
        assertEquals(2250, GalvedexApp.settingsStore.getPurse().getBalance());
        assertTrue(Screens.texts(shown).toString(), Screens.texts(shown).contains("22,50 €"));
        // Realm must be initialised with a context before getInstance, and UI-thread writes are
        // allowed because the test runs on that thread.
        Realm.init(shown);
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().allowWritesOnUiThread(true).build());
        // The first receipt of the first day's tickets records the 1000 cents paid.
        assertEquals(1000, realm.where(DailyTickets.class).findAll().get(0).getReceipts().get(0).getAmount());
        // Keeps step 5, because next() overwrites shown with the receipt screen and the test
        // returns to step 5 afterwards.
        Activity result = shown;
        Screens.tap(shown, "MOSTRAR JUSTIFICANTE");
        next(ActivityReceiptDetail.class);
        assertNotNull(shown.getIntent().getByteArrayExtra("receipt"));
        shown = result;
        Screens.tap(shown, "FINALIZAR");
        next(ActivityMain.class);
        // Finishing from step 5 returns to the main screen with the rate_app_recharge flag set.
        assertTrue(shown.getIntent().getBooleanExtra("rate_app_recharge", false));
    }

    @Test
    public void anUnpaidTopUpShowsTheDenial() throws Exception {
        // No payment is authorised on the server here, so step 3 gets a denial.
        chooseAndPay("10 €");

        waitFor("Se ha denegado el pago.");
    }

    @Test
    public void eachPaymentErrorReasonShowsItsMessage() throws Exception {
        // Step 3 is built on its own with an amount extra of 10, so results can be fed to its
        // listener without a real payment.
        shown = Robolectric.buildActivity(ActivityRechargePurse3.class,
                new Intent().putExtra("amount", 10)).setup().get();
        // resultListener is a private field read by reflection, so renaming it breaks this test.
        ResultListener listener = ReflectionHelpers.getField(shown, "resultListener");
        // Indexed by ErrorReason ordinal, so the order must follow the enum's declaration, with
        // one message for each value.
        String[] messages = {"Los datos de la tarjeta no son válidos.", "La tarjeta no existe.",
                "La fecha de caducidad no es válida.", "El código de seguridad no es válido.",
                "El banco no ha podido autenticar el pago.", "Se ha cancelado el pago.", "Se ha denegado el pago.",
                "El servicio de pago ha fallado. Inténtalo más tarde.",
                "El banco no ha podido completar el pago. Inténtalo más tarde."};
        for (PaymentInfo.ErrorReason reason : PaymentInfo.ErrorReason.values()) {
            // Each reason goes in as a NOT_AUTHORIZED proto carrying the enum's name as its error
            // reason, converted by fromProto like a real payment result.
            listener.onResult(PaymentInfo.fromProto(PaymentProto.PaymentInfo.newBuilder()
                    .setStatus(PaymentProto.PaymentInfo.PaymentStatus.NOT_AUTHORIZED).setErrorReason(reason.name()).build()));
            assertTrue(reason + " " + Screens.texts(shown), Screens.texts(shown).contains(messages[reason.ordinal()]));
        }
    }

    /** Types the amount in the other-amount dialog and returns the amount shown after it. */
    private String typeAmount(String amount) {
        Screens.tap(shown, "Otra cantidad");
        assertTrue(Screens.texts(shown).contains("Escribe el importe en euros"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(IdRes.amountInput)).setText(amount);
        Screens.tap(shown, "Aceptar");
        // Reads the amount the screen holds after the dialog, which is empty when the typed amount
        // is refused.
        return ((TextView) shown.findViewById(IdRes.amountText)).getText().toString();
    }

    @Test
    public void anEmptyAmountIsRefusedAndAnotherAmountIsHeldToThePurseLimits() throws Exception {
        shown = Robolectric.buildActivity(ActivityRechargePurse1.class).setup().get();
        // The maximum top-up is among the amounts offered.
        assertTrue(Screens.find(Screens.root(shown), "50 €").isEnabled());
        // Typed, and shown after the dialog: below the minimum top-up, above the maximum top-up, above the maximum balance.
        String[][] amounts = {{"", ""}, {"2", "5 €"}, {"60", "50 €"}, {"100", "77 €"}};
        // With 12.50 on the card, 2 is raised to the 5 minimum and 60 is cut to the 50 maximum
        // top-up. 100 is cut to 77, the most whole euros that keep the balance within 90, since 90
        // - 12.50 = 77.50.
        for (String[] amount : amounts) {
            assertEquals(amount[1], typeAmount(amount[0]));
            // An empty amount leaves nothing held, and buying then shows a prompt that must be
            // dismissed before the next entry.
            if (amount[0].isEmpty()) {
                Screens.tap(shown, "COMPRAR");
                assertTrue(Screens.texts(shown).contains("Elige o escribe el importe que quieres recargar."));
                Screens.tap(shown, "Aceptar");
            }
        }
        // The last amount held, 77, is the one step 2 carries, shown there as 77,00 €.
        Screens.tap(shown, "COMPRAR");
        next(ActivityRechargePurse2.class);
        assertTrue(Screens.texts(shown).contains("77,00 €"));
    }

    @Test
    public void anAmountRaisedToTheMinimumTopUpIsStillHeldToTheMaximumBalance() throws Exception {
        // Takes the first card away and asks for a new read from the toolbar, so that the other
        // card becomes the current one.
        CardIsoDepShadow.remove();
        ((Toolbar) shown.findViewById(IdRes.toolbar)).getMenu().performIdentifierAction(IdRes.actionReadCard, 0);
        CardIsoDepShadow.present(shown, CardIsoDepShadow.tag(otherCard));
        waitFor("89,00 €");
        shown = Robolectric.buildActivity(ActivityRechargePurse1.class).setup().get();

        // With 89.00 on the card only 1 € fits under the 90 balance, so the maximum balance wins
        // over the 5 € minimum top-up.
        assertEquals("1 €", typeAmount("1"));
    }
}
