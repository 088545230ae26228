package eus.ctb.barikapp.activities;

import app.galvedex.PaymentOption;
import app.galvedex.ResultListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse3UiProperties;

import eus.ctb.barikapp.GalvedexApp;

import model.PaymentInfo;

import app.proto.Range;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;

import app.ui.binding.MessagesBaseBinding;

import app.presenter.PaymentOptionsFragment;

import tasks.PaymentRequestTask;

import java.net.HttpURLConnection;

/**
 * Purchase step that requests and loads the payment page
 */

public class ActivityRechargePurse3 extends BasePaymentActivity {

    //<editor-fold desc="Variables">
    /**
     * Amount to recharge
     */
    private int amount = 0;

    StringBuilder page=null;

    HttpURLConnection conn=null;


    /**
     * Indica si el pago ya se ha iniciado.
     */
    private boolean paymentInProgress;

    //</editor-fold>

    //<editor-fold desc="Overriden methods">

    @Override
    public void onPaymentRequest(PaymentOption purse) {
        // The amount is read again from the intent extras here. Without extras, no payment request
        // is made.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            amount = extras.getInt("amount");
            boolean requestWebView = extras.getBoolean("request_payment_url");

            // The page is requested only when the caller set request_payment_url. If the flag is
            // false or absent, this step sends nothing.
            if (requestWebView) {
                // The task gets the amount multiplied by 100, so an extra of 20 becomes 2000.
                // paymentRequestListener handles the page reply and resultListener handles the
                // final payment status.
                new PaymentRequestTask(paymentRequestListener, resultListener, amount * 100, purse).execute();
            }
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!DialogUtils.checkUiConfig(this)) {
            return;
        }
        Bundle extras = getIntent().getExtras();

        // Without extras, no layout, toolbar, title or fragment is set up.
        if (extras != null) {
            amount = extras.getInt("amount");
            boolean requestWebView = extras.getBoolean("request_payment_url");

            // The content view must be set before the toolbar is looked up below, or findViewById
            // finds no toolbar.
            MessagesBaseBinding messagesBaseBinding = DataBindingUtil.setContentView(this, LayoutRes.activity_recharge_purse3);
            messagesBaseBinding.setMessages(GalvedexApp.uiConfig.getMessages());

            BuyPurse3UiProperties properties = GalvedexApp.uiConfig.getBuyPurse3Properties();
            setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            String html = "<font color='#ffffff'>" + properties.getRechargeTitle() + "</font>";
            getSupportActionBar().setTitle(Html.fromHtml(html));

            setTitle(Html.fromHtml(html));

            Bundle bundle = new Bundle();
            // The fragment gets the amount unscaled, so 20 stays 20 here while the payment request
            // above sends 2000.
            bundle.putInt("PURCHASE_AMOUNT", amount);
            Fragment fragment = new PaymentOptionsFragment();
            fragment.setArguments(bundle);

            showFragment(fragment);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The Up button cancels the payment instead of just navigating back.
            cancelPayment();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //</editor-fold>

    //<editor-fold desc="Listeners">

    /**
     * Listener used when the call to request the payment url is performed
     */
    private PaymentRequestTask.PaymentRequestListener paymentRequestListener = new PaymentRequestTask.PaymentRequestListener() {

        @Override
        public void onResponse(Range response, Exception error) {
            // An error takes precedence; the response is used only when no error was passed.
            if (error != null) {
                handlePaymentError(error);
            }
            else {
                loadPaymentPage(response);
            }
        }
    };

    /**
     * Listener used when we receive the response to the pay call
     */
    private ResultListener resultListener = new ResultListener() {
        /**
         * Displays the appropriate error message when the operation could not be performed.
         */
        private void showAuthenticationError() {
            showMessageAndExit(getString(StringRes.error_authentication_banking));
        }

        /**
         * Displays the appropriate error message when the cvv is invalid
         */
        private void showWrongCvv() {
            showMessageAndExit(getString(StringRes.error_wrong_cvv));
        }

        /**
         * Displays the appropriate error message when the expiration date was invalid
         */
        private void showWrongExpirationDate() {
            showMessageAndExit(getString(StringRes.error_wrong_expiration_date));
        }

        /**
         * Displays the appropriate error message when the card doesn't exist
         */
        private void showCardNotExist() {
            showMessageAndExit(getString(StringRes.error_card_not_exist));
        }

        /**
         * Displays the appropriate error message when there were problems with the banking.
         */
        private void showBankingError() {
            showMessageAndExit(getString(StringRes.error_banking));
        }

        /**
         * Show the appropriate error message when there were problems with the card information.
         */
        private void showWrongCardInfo() {
            showMessageAndExit(getString(StringRes.error_wrong_card_info));
        }

        /**
         * Displays the appropriate error message when the payments gateway had problems
         */
        private void showGatewayError() {
            showMessageAndExit(getString(StringRes.error_gateway));
        }

        /**
         * Displays the appropriate error message when the user cancelled the payment process.
         */
        private void showUserCancelled() {
            showMessageAndExit(getString(StringRes.error_user_cancelled));
        }

        /**
         * Displays the appropriate error message when the transaction was denied.
         */
        private void showTransactionDenied() {
            showMessageAndExit(getString(StringRes.error_transaction_denied));
        }

        /**
         * Moves to the payment result
         */
        private void goToPurse4(final PaymentInfo paymentInfo) {
            // prevent multiple calls to this method
            if (!paymentInProgress) {
                // The flag is set before anything else and is never cleared in this class. Any
                // later AUTHORIZED or DUPLICATED result on this instance is ignored, so the
                // purchase is saved and the next screen opened at most once.
                paymentInProgress = true;
                // The purchase is saved before the result screen opens.
                saveTicketPurchase(paymentInfo);
                Intent intent = new Intent(ActivityRechargePurse3.this, ActivityRechargePurse4.class);
                intent.putExtra("payment", paymentInfo);
                startActivity(intent);
                // 0, 0 turns off the transition animation.
                overridePendingTransition(0, 0);
            }
        }

        /**
         * Displays the default payment error.
         */
        private void showUnknownStatusError() {
            showPaymentError();
        }

        /**
         * Show the default payment error since the status code was empty
         */
        private void showMissingStatusError() {
            showPaymentError();
        }

        @Override
        public void onResult(final PaymentInfo paymentInfo) {
            if (paymentInfo == null) {
                // Every outcome, including this null case, posts its UI work through uiHandler
                // rather than running it inline.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPaymentError();
                    }
                });
                return;
            }

            switch (paymentInfo.getStatus()) {
                // DUPLICATED is handled exactly like AUTHORIZED: both lead to the result screen.
                case DUPLICATED:
                case AUTHORIZED: {
                    uiHandler.post(() -> goToPurse4(paymentInfo));
                    break;
                }
                // These four statuses show a message chosen by the error code. Each message path
                // ends by exiting the screen.
                case NOT_AUTHORIZED:
                case NOT_NOTIFIED:
                case UNRECOGNIZED:
                case INVALID_PAYMENT_NUMBER: {
                    if (paymentInfo.getErrorReason() != null) {
                        switch (paymentInfo.getErrorReason()) {
                            case CARD_NOT_EXIST:
                                uiHandler.post(() -> showCardNotExist());
                                break;
                            case WRONG_CARD_INFO:
                                uiHandler.post(() -> showWrongCardInfo());
                                break;
                            case WRONG_EXPIRATION_DATE:
                                uiHandler.post(() -> showWrongExpirationDate());
                                break;
                            case WRONG_CVV_INFO:
                                uiHandler.post(() -> showWrongCvv());
                                break;
                            case ERROR_AUTHENTICATION_BANKING_SYSTEMS:
                                uiHandler.post(() -> showAuthenticationError());
                                break;
                            case ERROR_BANKING_SYSTEMS:
                                uiHandler.post(() -> showBankingError());
                                break;
                            case USER_CANCEL_PAYMENT:
                                uiHandler.post(() -> showUserCancelled());
                                break;
                            case TRANSACTION_DENIED:
                                uiHandler.post(() -> showTransactionDenied());
                                break;
                            case ERROR_GATEWAY_PAYMENTS:
                                uiHandler.post(() -> showGatewayError());
                                break;
                            // Error codes not listed above fall back to the generic payment error.
                            default:
                                uiHandler.post(() -> showUnknownStatusError());
                                break;
                        }
                    } else {
                        // A failed status with no error code also shows the generic payment error.
                        uiHandler.post(() -> showMissingStatusError());
                    }
                    break;
                }
                // Any other status shows no message and does not navigate, so the screen stays as
                // it is.
                default:
                    break;
            }
        }
    };

    //</editor-fold>

}
