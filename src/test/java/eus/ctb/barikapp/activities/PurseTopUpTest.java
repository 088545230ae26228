package eus.ctb.barikapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.common.IdRes;
import app.galvedex.CardIsoDepShadow;
import app.galvedex.ResultListener;
import app.payment.PaymentProto;
import cardserver.CardServer;
import eus.ctb.barikapp.GalvedexApp;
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
    private CardServer server;
    private Activity shown;

    @Before
    public void readTheCard() throws Exception {
        server = new CardServer(0).start();
        System.setProperty("cardServer.address", "127.0.0.1:" + server.getPort());
        System.setProperty("onlineProbe.address", "127.0.0.1:" + server.getPort());
        CardIsoDepShadow.turnNfcOn(RuntimeEnvironment.getApplication());
        GalvedexApp.currentCard = null;
        RuntimeEnvironment.getApplication().onCreate();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        next(ActivityMain.class);
        CardIsoDepShadow.present(shown, CardIsoDepShadow.tag(card));
        waitFor("12,50 €");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Opens the next screen the app starts, which must be of that class. */
    private void next(Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                assertEquals(type.getName(), next.getComponent().getClassName());
                shown = Robolectric.buildActivity(type, next).setup().get();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No screen opened");
    }

    private void waitFor(String text) throws InterruptedException {
        for (int i = 0; i < 600 && !texts().contains(text); i++) {
            Thread.sleep(50);
        }
        assertTrue(texts() + " shows " + text, texts().contains(text));
    }

    /** The texts of the shown dialog, else of the shown screen. */
    private List<String> texts() {
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        collect(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : shown.getWindow().getDecorView(), texts, null);
        return texts;
    }

    private void tap(String text) {
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        collect(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : shown.getWindow().getDecorView(), found, text);
        assertTrue("shows " + text, !found.isEmpty());
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Adds the shown texts, or the views showing that text. */
    @SuppressWarnings("unchecked")
    private static void collect(View view, List list, String text) {
        if (view instanceof TextView && view.isShown()) {
            String shown = ((TextView) view).getText().toString();
            if (text == null) {
                list.add(shown);
            } else if (shown.equalsIgnoreCase(text)) {
                list.add(view);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), list, text);
        }
    }

    /** From the amount to the payment methods of step 3. */
    private void chooseAndPay(String amount) throws InterruptedException {
        shown = Robolectric.buildActivity(ActivityRechargePurse1.class).setup().get();
        tap(amount);
        tap("COMPRAR");
        next(ActivityRechargePurse2.class);
        tap("REALIZAR PAGO");
        next(ActivityRechargePurse3.class);
        tap("Tarjeta bancaria");
    }

    @Test
    public void aPaidTopUpIsWrittenOnTheNextReadAndSavesItsReceipt() throws Exception {
        server.setPaymentsAuthorized(true);
        chooseAndPay("10 €");
        next(ActivityRechargePurse4.class);
        shown.onBackPressed();
        assertTrue(texts().toString(), texts().contains("Salir"));
        tap("No");
        CardIsoDepShadow.present(shown, CardIsoDepShadow.tag(card));
        next(ActivityRechargePurse5.class);

        assertEquals(2250, GalvedexApp.settingsStore.getPurse().getBalance());
        assertTrue(texts().toString(), texts().contains("22,50 €"));
        Realm.init(shown);
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().allowWritesOnUiThread(true).build());
        assertEquals(1000, realm.where(DailyTickets.class).findAll().get(0).getReceipts().get(0).getAmount());
        Activity result = shown;
        tap("MOSTRAR JUSTIFICANTE");
        next(ActivityReceiptDetail.class);
        assertNotNull(shown.getIntent().getByteArrayExtra("receipt"));
        shown = result;
        tap("FINALIZAR");
        next(ActivityMain.class);
        assertTrue(shown.getIntent().getBooleanExtra("rate_app_recharge", false));
    }

    @Test
    public void anUnpaidTopUpShowsTheDenial() throws Exception {
        chooseAndPay("10 €");

        waitFor("Se ha denegado el pago.");
    }

    @Test
    public void eachPaymentErrorReasonShowsItsMessage() throws Exception {
        shown = Robolectric.buildActivity(ActivityRechargePurse3.class,
                new Intent().putExtra("amount", 10)).setup().get();
        ResultListener listener = ReflectionHelpers.getField(shown, "resultListener");
        String[] messages = {"Los datos de la tarjeta no son válidos.", "La tarjeta no existe.",
                "La fecha de caducidad no es válida.", "El código de seguridad no es válido.",
                "El banco no ha podido autenticar el pago.", "Se ha cancelado el pago.", "Se ha denegado el pago.",
                "El servicio de pago ha fallado. Inténtalo más tarde.",
                "El banco no ha podido completar el pago. Inténtalo más tarde."};
        for (PaymentInfo.ErrorReason reason : PaymentInfo.ErrorReason.values()) {
            listener.onResult(PaymentInfo.fromProto(PaymentProto.PaymentInfo.newBuilder()
                    .setStatus(PaymentProto.PaymentInfo.PaymentStatus.NOT_AUTHORIZED).setErrorReason(reason.name()).build()));
            assertTrue(reason + " " + texts(), texts().contains(messages[reason.ordinal()]));
        }
    }

    @Test
    public void anEmptyAmountIsRefusedAndAnotherAmountIsHeldToThePurseLimits() throws Exception {
        shown = Robolectric.buildActivity(ActivityRechargePurse1.class).setup().get();
        // Typed, and shown after the dialog: below the minimum top-up, above the maximum top-up, above the maximum balance.
        String[][] amounts = {{"", ""}, {"2", "5 €"}, {"60", "50 €"}, {"100", "77 €"}};
        for (String[] amount : amounts) {
            tap("Otra cantidad");
            assertTrue(texts().contains("Escribe el importe en euros"));
            ((EditText) ShadowDialog.getLatestDialog().findViewById(IdRes.amountInput)).setText(amount[0]);
            tap("Aceptar");
            assertEquals(amount[1], ((TextView) shown.findViewById(IdRes.amountText)).getText().toString());
            if (amount[0].isEmpty()) {
                tap("COMPRAR");
                assertTrue(texts().contains("Elige o escribe el importe que quieres recargar."));
                tap("Aceptar");
            }
        }
        tap("COMPRAR");
        next(ActivityRechargePurse2.class);
        assertTrue(texts().contains("77,00 €"));
    }
}
