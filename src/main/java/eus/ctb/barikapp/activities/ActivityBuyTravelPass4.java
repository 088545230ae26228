/*
 * Runs the payment step. onCreate reads the purchase from the extras and shows a
 * PaymentOptionsFragment, passing it the amount in cents. When onPaymentRequest receives a
 * PaymentOption, it reads the extras again and, if request_payment_url is set, starts a
 * PaymentTask with paymentCallback and resultListener. paymentCallback either reports the
 * exception or loads the payment page for the returned Range. resultListener turns the PaymentInfo
 * status and error reason into a message, or on success saves the purchase and opens
 * ActivityBuyTravelPass5, posting all of this UI work to uiHandler.
 */
package eus.ctb.barikapp.activities;

import app.task.PaymentTask;

import app.galvedex.PaymentOption;
import app.galvedex.ResultListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;
import model.PassTariff;
import model.PaymentInfo;
import app.payment.PaymentProto.PaymentInfo.PaymentStatus;
import app.presenter.PaymentOptionsFragment;
import app.proto.Range;
import app.ui.binding.MessagesToolbarBinding;

import org.joda.time.LocalDate;

public class ActivityBuyTravelPass4 extends BasePaymentActivity {

	private int amountCents;
	private int endZone;
	private int startZone;
	private PassTariff tariff;
	private boolean paymentStarted;
	/**
	 * Receives the outcome of starting the payment: an exception goes to handlePaymentError, and
	 * otherwise the returned Range goes to loadPaymentPage.
	 */
	private PaymentTask.PaymentCallback paymentCallback = new PaymentTask.PaymentCallback() {

		@Override
		public void onPaymentResult(Range range, Exception exception) {
			if (exception != null) {
				handlePaymentError(exception);
			} else {
				loadPaymentPage(range);
			}
		}
	};
	private ResultListener resultListener = new ResultListener() {
		// Each helper shows one fixed string through showMessageAndExit; the two for a null or
		// unlisted reason use showPaymentError instead.
		private void showWrongCardInfo() {
			showMessageAndExit(getString(StringRes.wrongCardInfo));
		}

		private void showCardNotExist() {
			showMessageAndExit(getString(StringRes.cardNotExist));
		}

		private void onNullErrorReason() {
			showPaymentError();
		}

		private void showWrongExpirationDate() {
			showMessageAndExit(getString(StringRes.wrongExpirationDate));
		}

		private void showWrongCvv() {
			showMessageAndExit(getString(StringRes.wrongCvvInfo));
		}

		private void showBankingAuthError() {
			showMessageAndExit(getString(StringRes.bankingAuthError));
		}

		private void showUserCancelled() {
			showMessageAndExit(getString(StringRes.userCancelPayment));
		}

		private void showTransactionDenied() {
			showMessageAndExit(getString(StringRes.transactionDenied));
		}

		private void showGatewayError() {
			showMessageAndExit(getString(StringRes.gatewayError));
		}

		private void showBankingError() {
			showMessageAndExit(getString(StringRes.bankingError));
		}

		private void onUnknownError() {
			showPaymentError();
		}

		@Override
		public void onResult(final PaymentInfo result) {
			// A missing result is shown as a generic payment error. Every branch posts its UI work
			// to uiHandler instead of touching views inline.
			if (result == null) {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						showPaymentError();
					}
				});
				return;
			}

			PaymentStatus status = result.getStatus();
			// The four failure statuses share one branch keyed on the error reason. DUPLICATED is
			// handled like AUTHORIZED, and statuses not listed here post nothing.
			switch (status) {
				case NOT_NOTIFIED:
				case INVALID_PAYMENT_NUMBER:
				case NOT_AUTHORIZED:
				case UNRECOGNIZED:
					if (result.getErrorReason() == null) {
						// A failure with no reason gets the generic error.
						uiHandler.post(this::onNullErrorReason);
					} else {
						switch (result.getErrorReason()) {
							case WRONG_CARD_INFO:
								uiHandler.post(this::showWrongCardInfo);
								break;
							case CARD_NOT_EXIST:
								uiHandler.post(this::showCardNotExist);
								break;
							case WRONG_EXPIRATION_DATE:
								uiHandler.post(this::showWrongExpirationDate);
								break;
							case WRONG_CVV_INFO:
								uiHandler.post(this::showWrongCvv);
								break;
							case ERROR_AUTHENTICATION_BANKING_SYSTEMS:
								uiHandler.post(this::showBankingAuthError);
								break;
							case USER_CANCEL_PAYMENT:
								uiHandler.post(this::showUserCancelled);
								break;
							case TRANSACTION_DENIED:
								uiHandler.post(this::showTransactionDenied);
								break;
							case ERROR_GATEWAY_PAYMENTS:
								uiHandler.post(this::showGatewayError);
								break;
							case ERROR_BANKING_SYSTEMS:
								uiHandler.post(this::showBankingError);
								break;
							// Reasons without their own string fall back to the generic payment
							// error.
							default:
								uiHandler.post(this::onUnknownError);
						}
					}
					break;
				case DUPLICATED:
				case AUTHORIZED:
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							// Guards against opening the result screen twice
							if (!paymentStarted) {
								paymentStarted = true;
								// The flag is set before the purchase is saved and
								// ActivityBuyTravelPass5 starts, so a second posted success skips
								// both.
								saveTicketPurchase(result);
								Intent intent = new Intent(ActivityBuyTravelPass4.this, ActivityBuyTravelPass5.class);
								intent.putExtra("amount_cents", amountCents);
								intent.putExtra("start_zone", startZone);
								intent.putExtra("end_zone", endZone);
								// Dates are forwarded as the strings received, without being
								// parsed.
								intent.putExtra("start_date", startDate);
								intent.putExtra("end_date", endDate);
								intent.putExtra("code", code);
								intent.putExtra("payment", result);
								startActivity(intent);
								overridePendingTransition(0, 0);
							}
						}
					});
			}
		}
	};
	private String endDate;
	private String startDate;
	private int code;

	@Override
	public void onPaymentRequest(PaymentOption paymentData) {
		// The purchase fields are read from the intent again here, so this method does not rely on
		// onCreate having filled them.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			amountCents = bundle.getInt("amount_cents");
			startZone = bundle.getInt("start_zone");
			endZone = bundle.getInt("end_zone");
			startDate = bundle.getString("start_date");
			endDate = bundle.getString("end_date");
			code = bundle.getInt("code", 0);
			tariff = GalvedexApp.currentTariff;
			boolean needsPaymentUrl = bundle.getBoolean("request_payment_url");
			// ActivityBuyTravelPass3 sets this to true; without it no PaymentTask is started.
			if (needsPaymentUrl) {
				LocalDate localStartDate;
				// A missing start date reaches the task as null, while the end date is always
				// parsed.
				if (startDate == null) {
					localStartDate = null;
				} else {
					localStartDate = new LocalDate(startDate);
				}
				new PaymentTask(paymentCallback, resultListener, amountCents, code, startZone, endZone, localStartDate, new LocalDate(endDate), paymentData).execute(new Void[0]);
			}
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!DialogUtils.checkUiConfig(this)) {
			return;
		}

		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// Without extras, this returns before any layout, title or payment fragment is set up.
			return;
		}

		amountCents = extras.getInt("amount_cents");
		startZone = extras.getInt("start_zone");
		endZone = extras.getInt("end_zone");
		startDate = extras.getString("start_date");
		endDate = extras.getString("end_date");
		code = extras.getInt("code", 0);
		tariff = GalvedexApp.currentTariff;
		extras.getBoolean("request_payment_url");

		MessagesToolbarBinding binding = DataBindingUtil.setContentView(this, LayoutRes.messagesToolbar);
		binding.setMessages(GalvedexApp.uiConfig.getMessages());
		setSupportActionBar(findViewById(IdRes.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle(Html.fromHtml("<font color='#ffffff'>" + GalvedexApp.uiConfig.getBuyTravelPass4Properties().getTitle() + "</font>"));
		Bundle bundle = new Bundle();
		// The fragment receives the amount in cents under PURCHASE_AMOUNT.
		bundle.putInt("PURCHASE_AMOUNT", amountCents);
		Fragment fragment = new PaymentOptionsFragment();
		fragment.setArguments(bundle);
		showFragment(fragment);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuRes.mainMenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up goes through cancelPayment rather than a plain finish.
			cancelPayment();
			return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
