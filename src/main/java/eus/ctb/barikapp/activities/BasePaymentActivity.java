package eus.ctb.barikapp.activities;

import dialogs.DialogActions;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.StringRes;
import app.galvedex.PaymentOption;
import app.presenter.PaymentMethodFragment;
import app.proto.Range;
import app.ui.BaseCardActivity;

import eus.ctb.barikapp.GalvedexApp;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import model.PaymentInfo;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import receipts.DailyTickets;
import receipts.ReceiptItem;

import v4.Logger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The payment step of both purchase flows (travel pass and purse top-up). PaymentOptionsFragment
 * lists the payment methods; the chosen one opens PaymentMethodFragment, whose web view shows the
 * payment page the subclass requests in onPaymentRequest. The subclass's ResultListener gets the
 * payment status and uses the helpers here to show errors or save the purchase as a receipt.
 */
public abstract class BasePaymentActivity extends BaseCardActivity {

    /**
     * Payment results arrive on the poll thread; their UI work is posted here.
     */
    protected Handler uiHandler = new Handler(Looper.getMainLooper());

    private WebView webView;

    /**
     * Asks the card server for the payment page of the purchase, paid with this method.
     */
    public abstract void onPaymentRequest(PaymentOption paymentMethod);

    /**
     * A payment method chosen in PaymentOptionsFragment: its payment page replaces the list.
     */
    public void processPaymentMethod(PaymentOption cardInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PAYMENT_METHOD", cardInfo);
        Fragment fragment = new PaymentMethodFragment();
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    /**
     * Prepares the payment fragment's web view for the bank's page.
     */
    public void setupWebView(PaymentOption cardInfo) {
        webView = findViewById(IdRes.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Loads the payment page the card server answered: its address in the start text and, when
     * the page is opened with a form, the form data in the end text.
     */
    public void loadPaymentPage(Range range) {
        if (range == null || range.getStartText() == null || range.getStartText().isEmpty()) {
            showPaymentError();
            return;
        }
        if (range.getEndText() != null && !range.getEndText().isEmpty()) {
            webView.postUrl(range.getStartText(), range.getEndText().getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(range.getStartText());
        }
    }

    /**
     * The payment page could not be requested.
     */
    public void handlePaymentError(Exception error) {
        Logger.error(error);
        showPaymentError();
    }

    /**
     * Shows the message; its button leaves the payment step.
     */
    public void showMessageAndExit(String message) {
        DialogUtils.createMessageDialog(this, null, message, getString(StringRes.accept), null, false,
                new DialogActions() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * The payment failed for no reason the server named.
     */
    public void showPaymentError() {
        showMessageAndExit(getString(StringRes.gatewayError));
    }

    /**
     * Saves the paid purchase as a receipt of today, in the realm the receipt list reads.
     */
    public void saveTicketPurchase(final PaymentInfo payment) {
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.
                Builder().
                allowWritesOnUiThread(true).
                deleteRealmIfMigrationNeeded().
                build();
        Realm realm = Realm.getInstance(config);
        // The amount is the purchase's: in cents for a travel pass, in euros for a top-up.
        final int amountCents = getIntent().getIntExtra("amount_cents",
                getIntent().getIntExtra("amount", 0) * 100);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<DailyTickets> days = realm.where(DailyTickets.class).findAll();
                LocalDate today = LocalDate.now();
                DailyTickets day = null;
                int order = 0;
                for (DailyTickets tickets : days) {
                    if (today.equals(tickets.getDate())) {
                        day = tickets;
                    }
                    for (ReceiptItem item : tickets.getReceipts()) {
                        order = Math.max(order, item.getOrder() + 1);
                    }
                }
                ReceiptItem receipt = new ReceiptItem();
                receipt.setOrder(order);
                receipt.setPrimaryText(payment.getTitle());
                receipt.setSecondaryText(payment.getSubtitle());
                receipt.setDate(DateTime.now());
                receipt.setAmount(amountCents);
                receipt.setData(payment.getReceiptData());
                if (day == null) {
                    day = new DailyTickets();
                    day.setDate(today);
                    day.setReceipts(new ArrayList<ReceiptItem>());
                }
                day.getReceipts().add(receipt);
                realm.copyToRealm(day);
            }
        });
    }

    /**
     * Asks whether to leave the payment: as in the card-write step, the first button stays and the
     * second goes back to the card's dashboard.
     */
    public void cancelPayment() {
        DialogUtils.showMessage(this, GalvedexApp.uiConfig.getDialogs().getCancelDialog().getPopup(),
                false,
                new DialogActions() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                        startMainActivity(BasePaymentActivity.this, false);
                    }
                });
    }

    /**
     * Shows the fragment in the layout's container, in place of the one shown before.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(IdRes.frame_layout, fragment)
                .commit();
    }

    /**
     * Leaving mid-way asks for confirmation.
     */
    @Override
    public void onBackPressed() {
        cancelPayment();
    }
}
