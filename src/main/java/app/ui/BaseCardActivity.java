/*
 * Ties each screen's lifecycle to the shared GalvedexApp.galvedexService. onCreate, onNewIntent,
 * onPause and onResume forward to the service and log any error. onStart and onStop add and remove
 * this activity as a card listener and record the stop time for the restart check. Server messages
 * flow from GalvedexApp.messageQueue or cardMessageQueue into showUserMessage or showPopupMessage,
 * and a dismissed popup can pull the next queued message, so a queue drains one dialog at a time.
 * Card detections are compared with GalvedexApp.currentCard, and a different card raises a
 * card-changed dialog unless listening is false.
 */
package app.ui;

import dialogs.DialogActions;
import dialogs.ConfirmCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.valsatra.clients.ctb.scr.common.data.ui.PopupMessage;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.ActivityHttpMessage;
import eus.ctb.barikapp.activities.ActivityMain;
import eus.ctb.barikapp.activities.ActivitySplash;

import app.common.IdRes;
import app.common.StringRes;
import app.common.DialogUtils;
import app.common.LocaleWrapper;
import app.galvedex.CardEventListener;
import errors.CardErrorCode;
import crypto.CryptoUtils;
import o3.AnalyticsLogger;
import v4.Logger;
import proto.MessageConstants.MessageButtonAction;
import tasks.UpdateCheckTask;

import java.text.MessageFormat;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Base for screens that follow card reader events. It registers with GalvedexApp.galvedexService across
 * the lifecycle and restarts the app when the screen returns after being stopped for at least the
 * restart timeout.
 */
@SuppressWarnings("unused")
public abstract class BaseCardActivity extends AppCompatActivity
		implements CardEventListener, UpdateCheckTask.UpdateCheckListener {

	/**
	 * Wall-clock time of the last onStop, or -1 until then; it is only written when a restart
	 * timeout is configured.
	 */
	private long lastStopMillis = -1;
	/**
	 * Read from the service config in onCreate; zero or less turns the restart check in onStart
	 * off.
	 */
	private long timeoutMillis = -1;
	private FirebaseAnalytics analytics;
	private Handler uiHandler;
	/**
	 * When false, onCardDetected returns at once, so no card-changed dialog can appear.
	 */
	private boolean listening = true;
	/**
	 * Last card-changed dialog, kept so a newer one replaces it instead of stacking on top.
	 */
	private Dialog messageDialog;


	/**
	 * Cleared whenever a web view message or the update page is opened.
	 */
	public boolean backAllowed=true;



	////////////////////////////////////////////////
	////////////   C A R D S
	////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must be set before onStart runs, because onStart compares it against lastStopMillis.
		timeoutMillis = GalvedexApp.galvedexService.getConfig().getRestartTimeout();
		AnalyticsLogger.logScreen(getClass());
		analytics = FirebaseAnalytics.getInstance(this);
		uiHandler = new Handler();
		// Service failures are logged, not thrown, so the screen still opens.
		try {
			GalvedexApp.galvedexService.onCreate(this);
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			GalvedexApp.galvedexService.onNewIntent(this, intent);
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			GalvedexApp.galvedexService.onPause(this);
		} catch (Exception e) {
			Logger.error(e);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		try {
			GalvedexApp.galvedexService.onResume(this);
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the removal in onStop, so only started screens receive card events.
		GalvedexApp.galvedexService.addCardListener(this);
		// Restarts only with a timeout and a recorded stop. E.g. timeout 300000 ms, stop at
		// 1000000 and start at 1300000 gives 300000 >= 300000, so the app restarts; a start at
		// 1299999 does not.
		long now = DateTime.now().getMillis();
		if (timeoutMillis > 0
				&& lastStopMillis > 0
				&& now - lastStopMillis >= timeoutMillis) {
			GalvedexApp.restart(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		GalvedexApp.galvedexService.removeCardListener(this);
		// Without a timeout lastStopMillis stays -1, which keeps the onStart check false.
		if (timeoutMillis > 0) {
			lastStopMillis = DateTime.now().getMillis();
		}
	}

	public void setListening(boolean listening) {
		this.listening = listening;
	}


	/**
	 * Does nothing for a null message, a non-Activity context, or an activity that is finishing or
	 * destroyed. fromCardQueue picks the queue that follow-up messages come from: cardMessageQueue
	 * when true, messageQueue otherwise.
	 */
	public void showUserMessage(Context context, UserMessage userMessage,
			ConfirmCallback callback, boolean fromCardQueue) {
		try {
			if (userMessage != null && context != null && context instanceof Activity) {
				Activity activity = (Activity) context;
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}
				// Only popup and web view types are handled; any other type shows nothing.
				switch (userMessage.getType()) {
					case MESSAGE_TYPE_POPUP:
						PopupMessage popupMessage = userMessage.getPopup();
						if (popupMessage != null) {
							// The buttons run the popup's primary and secondary actions through
							// createMessageCallback. callback and fromCardQueue are passed along,
							// so a NOTHING action continues with the same queue.
							DialogUtils.showMessage(this, popupMessage,false,
									createMessageCallback(context,
											popupMessage.getPrimaryAction(),
											popupMessage.getSecondaryAction(), callback, fromCardQueue));
						}
						break;
					case MESSAGE_TYPE_WEB_VIEW:
						this.backAllowed=false;
						ActivityHttpMessage.show(this, userMessage.getWebView().getUrl());
						break;
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Maps a popup button action to its effect; exceptions are logged so a failed navigation does
	 * not escape the dialog callback.
	 */
	private void handleMessageAction(Context context, MessageButtonAction action,
			ConfirmCallback callback, boolean fromCardQueue) {
		try {
			switch (action) {
				case MESSAGE_BUTTON_ACTION_NOTHING:
					// Polls the queue named by fromCardQueue to chain messages; a null result
					// makes showUserMessage return, which ends the chain.
					UserMessage nextMessage = (fromCardQueue ? GalvedexApp.cardMessageQueue.poll() : GalvedexApp.messageQueue.poll());
					showUserMessage(context, nextMessage, callback, fromCardQueue);
					break;
				case MESSAGE_BUTTON_ACTION_GOTO_PREVIOUS_SCREEN:
					// With no callback this action does nothing.
					if (callback != null) {
						callback.goBack();
					}
					break;
				case MESSAGE_BUTTON_ACTION_QUIT_APPLICATION:
					if (context instanceof Activity) {
						Activity activity = (Activity) context;
						if (!activity.isFinishing() && !activity.isDestroyed()) {
							activity.finish();
						}
					}
					break;
				case MESSAGE_BUTTON_ACTION_RESTART_APPLICATION:
				// Restart and splash both relaunch the splash screen in a fresh task.
				case MESSAGE_BUTTON_ACTION_GOTO_SPLASH:
					startSplashActivity(context);
					break;
				// Dashboard keeps GalvedexApp.currentCard, while read-card clears it first.
				case MESSAGE_BUTTON_ACTION_GOTO_DASHBOARD:
					startMainActivity(context, false);
					break;
				case MESSAGE_BUTTON_ACTION_GOTO_READ_CARD:
					startMainActivity(context, true);
					break;
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Each button dismisses the dialog before acting, so a follow-up message opens after the old
	 * dialog is gone.
	 */
	public DialogActions createMessageCallback(final Context context,
			final MessageButtonAction okAction, final MessageButtonAction cancelAction,
			final ConfirmCallback callback, final boolean fromCardQueue) {
		return new DialogActions() {
			@Override
			public void onPositive(Dialog dialog) {
				dialog.dismiss();
				handleMessageAction(context, okAction, callback, fromCardQueue);
			}

			@Override
			public void onNegative(Dialog dialog) {
				dialog.dismiss();
				handleMessageAction(context, cancelAction, callback, fromCardQueue);
			}
		};
	}

	public void startMainActivity(Context context, boolean clearCard) {
		if (clearCard) {
			GalvedexApp.currentCard = null;
		}
		Intent intent = new Intent(context, ActivityMain.class);
		// CLEAR_TOP reuses an existing ActivityMain and closes the screens above it; the extra
		// selects the home navigation item.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(getString(StringRes.extraSelectedItem), IdRes.navHome);
		startActivity(intent);
	}

	public void startSplashActivity(Context context) {
		Intent intent = new Intent(context, ActivitySplash.class);
		// NEW_TASK with CLEAR_TASK drops the whole back stack, leaving the splash screen as the
		// only activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	/**
	 * Unlike showUserMessage, this ignores the popup's button actions; only the positive button
	 * moves on, to the next message from messageQueue.
	 */
	public void showPopupMessage(final UserMessage userMessage) {
		switch (userMessage.getType()) {
			case MESSAGE_TYPE_POPUP:
				DialogUtils.showMessage(this, userMessage.getPopup(),false, new DialogActions() {
					@Override
					public void onPositive(Dialog dialog) {
						dialog.dismiss();
						UserMessage nextMessage = GalvedexApp.messageQueue.poll();
						if (nextMessage != null) {
							showPopupMessage(nextMessage);
						}
					}

					@Override
					public void onNegative(Dialog dialog) {
					}
				});
				break;
			case MESSAGE_TYPE_WEB_VIEW:
				this.backAllowed=false;
				ActivityHttpMessage.show(this, userMessage.getWebView().getUrl());
				break;
		}
	}

	public void showNextMessage() {
		// Shows the head of messageQueue, if any; further popups then chain through
		// showPopupMessage until the queue is empty.
		UserMessage nextMessage = GalvedexApp.messageQueue.poll();
		if (nextMessage != null) {
			showPopupMessage(nextMessage);
		}
	}

	@Override
	protected void attachBaseContext(Context baseContext) {
		// Wrapping the base context applies the app language before this screen loads any
		// resources.
		super.attachBaseContext(LocaleWrapper.wrap(baseContext, GalvedexApp.getLanguage()));
	}

	/**
	 * Card removal needs no handling here; CardReadActivity overrides it.
	 */
	@Override
	public void onCardClosed(byte[] apdu, int state) {
	}

	@Override
	public void onCardDetected(byte[] apdu, int status) {
		// Nothing to compare unless this screen is listening and a stored card with data exists.
		if (!listening
				|| GalvedexApp.currentCard == null
				|| GalvedexApp.currentCard.getData() == null) {
			return;
		}
		// The detected bytes are encoded with CryptoUtils and compared with the stored uid. The
		// same card is ignored, and another card opens the card-changed dialog on the UI thread.
		if (GalvedexApp.currentCard.getData().getUid().equals(CryptoUtils.getInstance().encode(apdu))) {
			return;
		}
		runOnUiThread(this::showCardChangedDialog);
	}

	@Override
	public void onStateChanged(CardErrorCode errorCode) {
		// Only TarjetaNoGalvedex is handled; other codes are ignored.
		if (errorCode == CardErrorCode.TarjetaNoGalvedex) {
			runOnUiThread(this::showNonGalvedexCardDialog);
		}
	}

	/**
	 * A version the card server no longer accepts opens the update page and stops here
	 * (backAllowed turns false); after a check that went through, the first message the server
	 * queued is shown. Other failures are left to the next server request.
	 */
	@Override
	public void onUpdateCheckDone(CardErrorCode result) {
		if (result == CardErrorCode.ErrorVersionMovilNoValida) {
			this.backAllowed = false;
			ActivityHttpMessage.show(this, "versionNotCompatible.html");
		} else if (result == CardErrorCode.Ok) {
			this.showNextMessage();
		}
	}

	@Override
	public void onOperationFinished(CardErrorCode errorCode) {
		// Only a successful operation shows the next queued message.
		if (errorCode != CardErrorCode.Ok) {
			return;
		}
		this.showNextMessage();
	}

	private void showNonGalvedexCardDialog() {
		try {
			// A failure while reading the configured texts or opening the dialog is logged, and no
			// dialog appears.
			DialogUtils.showMessage(this,GalvedexApp.uiConfig.getCardTexts().getNonGalvedexCardMessage().getPopup(),false,
					new DismissDialogListener(this));
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	private void showCardChangedDialog() {
		if (GalvedexApp.currentCard != null
				&& GalvedexApp.currentCard.getData() != null
				&& GalvedexApp.currentCard.getData().getCardNumber() != null) {
			// The configured text is a MessageFormat pattern filled with the stored card number.
			// E.g. a pattern containing {0} and card number 1234 yields the text with 1234 in
			// place of {0}.
			String msg = new MessageFormat(GalvedexApp.uiConfig.getCardTexts().getCardChangedMessage().getPopup().getMessage(), Locale.getDefault())
					.format(new Object[]{GalvedexApp.currentCard.getData().getCardNumber()});
			// A dialog cannot be shown on a finishing or destroyed activity, so the method stops
			// here.
			if (isFinishing()) {
				return;
			}
			if (isDestroyed()) {
				return;
			}
			// Dismisses any earlier card-changed dialog so that only one is visible.
			if (messageDialog != null && messageDialog.isShowing() && !isFinishing()) {
				messageDialog.dismiss();
			}
      messageDialog=DialogUtils.showMessageWithTitle(this,GalvedexApp.uiConfig.getCardTexts().getCardChangedMessage().getPopup(),msg,false,new DialogActions() {
        @Override
        public void onPositive(Dialog dialog) {
          // Accepting forgets the stored card before returning to the main screen; declining keeps
          // it and stays here.
          GalvedexApp.currentCard=null;
          dialog.dismiss();
          goToMainScreen();
        }

        @Override
        public void onNegative(Dialog dialog) {
          dialog.dismiss();
        }

      });

		}
	}

	/**
	 * Sends the same intent as startMainActivity(this, false) and also finishes this screen.
	 */
	private void goToMainScreen() {
		Intent intent = new Intent(this, ActivityMain.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(getString(StringRes.extraSelectedItem), IdRes.navHome);
		startActivity(intent);
		finish();
	}


}
