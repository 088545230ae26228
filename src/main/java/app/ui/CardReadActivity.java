/*
 * Drives a card read screen. initViews prepares either Lottie animations or static images, and the
 * screen shows a tap state until the card service reports a card. onResume registers the listener
 * and starts a CardReadTask; onCardDetected also starts one and switches to the writing state.
 * onReadFinished either stores the result in GalvedexApp.currentCard and calls onCardWritten, or
 * routes errors and a different-card result through dialogs and queued card messages, whose
 * buttons restart the read. readTask guards against a second read while one runs, and onPause
 * cancels it.
 */
package app.ui;

import dialogs.DialogActions;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ScrException;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import eus.ctb.barikapp.GalvedexApp;

import app.common.ColorRes;
import app.common.IdRes;
import app.common.StringRes;
import app.common.DialogUtils;
import app.common.NetworkUtils;
import app.galvedex.CardEventListener;
import app.galvedex.CounterAction;
import cards.BarikCardInfo;
import errors.CardErrorCode;
import v4.Logger;
import reader.CardReadTask;
import base.CharsetConstants;

import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Locale;

@SuppressWarnings({"EmptyCatchBlock", "FieldCanBeLocal", "deprecation"})
public abstract class CardReadActivity extends BaseCardActivity
    implements CardEventListener, CardReadTask.CardReadListener {

  // Created in initViews and used to post read results and card events to the views; it is
  // separate from the base class's private handler.
  protected Handler uiHandler;
  private LottieAnimationView tapAnimation; // Tap (animation mode) View
  private LottieAnimationView writeAnimation; // Write (animation mode) View
  private ImageView tapImage; // Tap image (image mode) View
  private ImageView writeImage; // Write image (image mode) View
  private TextView statusText; // Card status text view
  // While this dialog is showing, startReadTask refuses to start a read.
  private Dialog messageDialog; // Dialog for popup messages
  // Non-null while a read runs; onReadFinished and onPause reset it to null.
  private CardReadTask readTask; // CardReadTask instance
  private byte[] lastCardData; // Card data read by previous read
  // Set on each detection and used when a read fails, to decide whether the failure counts toward
  // the rating prompt.
  private boolean cardChanged = false; // Card change flag
  private boolean useAnimations; // Animation/Image mode flag

  // Called after a successful read has been stored in GalvedexApp.currentCard.
  public abstract void onCardWritten();

  /**
   * Initializes all UI views (animations or images, status text, etc.)
   */
  protected void initViews() {
    uiHandler = new Handler();
    statusText = findViewById(IdRes.statusText);
    tapAnimation = findViewById(IdRes.tapAnimation);
    writeAnimation = findViewById(IdRes.writeAnimation);
    tapImage = findViewById(IdRes.tapImage);
    writeImage = findViewById(IdRes.writeImage);
    // The preference disables animations; when it is set, static images from uiAssets are
    // shown instead.
    boolean imageModeEnabled = PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean(getResources().getString(StringRes.prefDisableAnimations), false);
    useAnimations = !imageModeEnabled;
    if (useAnimations) {
      try {
        // The animation JSON comes from GalvedexApp.uiAssets. A parse error is rethrown so the
        // catch falls back to the bundled asset file.
        LottieResult<LottieComposition> tapCard = LottieCompositionFactory.fromJsonReaderSync(new JsonReader(new StringReader(
            new String(GalvedexApp.uiAssets.getTapCardAnimation(), CharsetConstants.DEFAULT_CHARSET))), null);
        if (tapCard.getException() != null) throw new IllegalArgumentException(tapCard.getException());
        tapAnimation.setComposition(tapCard.getValue());
      } catch (Exception e) {
        tapAnimation.setAnimation("animations/tapCard.json");
      }
      try {
        LottieResult<LottieComposition> writing = LottieCompositionFactory.fromJsonReaderSync(new JsonReader(new StringReader(
            new String(GalvedexApp.uiAssets.getWritingAnimation(), CharsetConstants.DEFAULT_CHARSET))), null);
        if (writing.getException() != null) throw new IllegalArgumentException(writing.getException());
        writeAnimation.setComposition(writing.getValue());
      } catch (Exception e) {
        writeAnimation.setAnimation("animations/cardWriting.json");
      }
      // Both animations loop until stopAnimations cancels them.
      tapAnimation.setRepeatCount(LottieDrawable.INFINITE);
      writeAnimation.setRepeatCount(LottieDrawable.INFINITE);
    } else {
      // Image mode decodes the raw image bytes from uiAssets into bitmaps.
      byte[] imageBuffer = GalvedexApp.uiAssets.getTapCardImage();
      byte[] writeBuffer = GalvedexApp.uiAssets.getWritingImage();
      tapImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length));
      writeImage.setImageBitmap(BitmapFactory.decodeByteArray(writeBuffer, 0, writeBuffer.length));
    }
    DialogUtils.checkNfcEnabled(this);
  }

  // In either mode exactly one of the tap and write views is left visible.
  private void showWritingAnimation() {
    if (useAnimations) {
      tapAnimation.setVisibility(View.GONE);
      writeAnimation.setVisibility(View.VISIBLE);
      writeAnimation.playAnimation();
    } else {
      tapImage.setVisibility(View.GONE);
      writeImage.setVisibility(View.VISIBLE);
    }
  }

  private void showTapAnimation() {
    if (useAnimations) {
      writeAnimation.setVisibility(View.GONE);
      tapAnimation.setVisibility(View.VISIBLE);
      tapAnimation.playAnimation();
    } else {
      tapImage.setVisibility(View.VISIBLE);
      writeImage.setVisibility(View.GONE);
    }
  }

  /**
   * Starts the task to read the client card
   *
   * @param force when true, nothing is started if a read task is already running
   * @return false if a read task is already running or a message dialog is showing
   */
  private boolean startReadTask(boolean force) {
    // Every call in this class passes true, so a running task blocks a new one.
    if (readTask != null && force) {
      return false;
    }
    // With no card present nothing starts, yet the result is true; the next onCardDetected starts
    // the read.
    if (GalvedexApp.galvedexService.isCardPresent()) {
      // An open message dialog holds the read back until one of its buttons restarts it.
      if (messageDialog != null && messageDialog.isShowing()) {
        return false;
      }
      readTask = new CardReadTask(this);
      readTask.execute();
    }
    return true;
  }

  @Override
  public void onReadFinished(BarikCardInfo galvedexCardInfo, Exception exception) {
    // Clearing the task first lets the retries below pass the running-task guard.
    readTask = null;
    if (exception != null) {
      // A failed read of a newly detected card counts as one write failure for the rating prompt.
      if (cardChanged) {
        GalvedexApp.ratingPrompt.changeWriteCardFailures(this,
            CounterAction.IncreaseOneCount, -1);
      }
      handleReadError(exception);
      return;
    }
    if (galvedexCardInfo == null) {
      if (cardChanged) {
        GalvedexApp.ratingPrompt.changeWriteCardFailures(this,
            CounterAction.IncreaseOneCount, -1);
      }
      Logger.log("WriteCard returned null GalvedexCard but no exception was thrown");
      // A null result without an exception is treated like an NFC error: status text and an
      // immediate retry.
      showNfcErrorStatus();
      startReadTask(true);
      return;
    }
    BarikCardInfo currentCard = GalvedexApp.currentCard;
    // A stored card is not replaced when the read has no data or another card number; the
    // different-card message shows instead. E.g. stored 1111 and read 2222 keep 1111 and format
    // the message with 1111.
    if (currentCard != null
        && currentCard.getData() != null
        && currentCard.getData().getCardNumber() != null
        && (galvedexCardInfo.getData() == null || !currentCard.getData().getCardNumber()
        .equals(galvedexCardInfo.getData().getCardNumber()))) {
      String msgText = new MessageFormat(
          GalvedexApp.uiConfig.getCardTexts().getDifferentCardMessage().getPopup().getMessage(),
          Locale.getDefault()).format(new Object[]{
          currentCard.getData().getCardNumber()});
      // The formatted text goes into a copy, so the shared message keeps its placeholder.
      UserMessage differentCard = UserMessage.fromProto(GalvedexApp.uiConfig.getCardTexts().getDifferentCardMessage().toProto());
      differentCard.getPopup().setMessage(msgText);
      showUserMessageChain(differentCard);
    } else {
      // Otherwise the read becomes the current card, and its settings become the settings store,
      // before the subclass is notified.
      GalvedexApp.currentCard = galvedexCardInfo;
      GalvedexApp.settingsStore = galvedexCardInfo.getSettings();
      onCardWritten();
    }
  }

  /**
   * Handles errors during a card read attempt.
   *
   * @param exception Exception caught during the read attempt
   */
  private void handleReadError(final Exception exception) {
    // Exceptions other than ScrException map to ErrorNoPrevisto and are logged as errors;
    // ScrException supplies its own code and is logged as a warning.
    CardErrorCode errCode = CardErrorCode.ErrorNoPrevisto;
    if (exception instanceof ScrException) {
      ScrException se = (ScrException) exception;
      errCode = se.getErrorCode();
      Logger.warn(exception);
    } else {
      Logger.error(exception);
    }
    final CardErrorCode code = errCode;
    // Status text and dialogs are updated through uiHandler, on the thread that ran initViews.
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        // A connection failure refreshes the services when a network is available, shows the
        // status and retries the read without a dialog.
        if (code == CardErrorCode.ServidorNoConexion) {
          if (NetworkUtils.isNetworkAvailable()) {
            NetworkUtils.refreshServices(true);
          }
          showNoConnectionStatus();
          startReadTask(true);
        } else {
          // A queued card message takes priority over the NFC status and the generic error dialog.
          UserMessage m = GalvedexApp.cardMessageQueue.poll();
          if (m != null) {
            showUserMessageChain(m);
          } else if (code == CardErrorCode.ErrorNfc) {
            showNfcErrorStatus();
            startReadTask(true);
          } else {
            // Kept in messageDialog so no read starts while it shows; either button dismisses it
            // and retries.
            messageDialog = DialogUtils.showMessage(
                CardReadActivity.this, GalvedexApp.uiConfig.getCardTexts().getErrorMessage()
                    .getPopup(),false,
                new DialogActions() {
                  @Override
                  public void onPositive(Dialog d) {
                    d.dismiss();
                    startReadTask(true);
                  }

                  @Override
                  public void onNegative(Dialog d) {
                    d.dismiss();
                    startReadTask(true);
                  }
                });
          }
        }
      }
    });
  }

  // Shows card messages one dialog at a time. Either button dismisses the dialog, then shows the
  // next card message, or restarts the read once the queue is empty. Non-popup types are skipped.
  @SuppressWarnings("ConstantConditions")
  private void showUserMessageChain(final UserMessage m) {
    switch (m.getType()) {
      case MESSAGE_TYPE_POPUP:
        messageDialog = DialogUtils.showMessage(CardReadActivity.this,
             m.getPopup(), false,
            new DialogActions() {
              @Override
              public void onPositive(Dialog d) {
                d.dismiss();
                UserMessage next = GalvedexApp.cardMessageQueue.poll();
                if (next != null) {
                  showUserMessageChain(next);
                } else {
                  startReadTask(true);
                }
              }

              @Override
              public void onNegative(Dialog d) {
                d.dismiss();
                UserMessage next = GalvedexApp.cardMessageQueue.poll();
                if (next != null) {
                  showUserMessageChain(next);
                } else {
                  startReadTask(true);
                }
              }
            });
        break;
    }
  }

  // Error statuses pair configured text with the errorText colour; the ready and detected statuses
  // take both text and colour from config.
  private void showNfcErrorStatus() {
    statusText.setText(GalvedexApp.uiConfig.getCardTexts().getNfcErrorMessage().getPopup().getMessage());
    statusText.setTextColor(ContextCompat.getColor(CardReadActivity.this, ColorRes.errorText));
  }

  private void showNoConnectionStatus() {
    statusText.setText(GalvedexApp.uiConfig.getCardReadingConfig().getNoConnectionText());
    statusText.setTextColor(ContextCompat.getColor(CardReadActivity.this, ColorRes.errorText));
  }

  private void showReadyStatus() {
    statusText.setText(GalvedexApp.uiConfig.getCardTexts().getWaitingCardStatus().getJustText().getText());
    statusText.setTextColor(GalvedexApp.uiConfig.getCardTexts().getWaitingCardStatus().getJustText().getTextColor());
  }

  private void showCardWriteStatus() {
    statusText.setText(GalvedexApp.uiConfig.getCardTexts().getCardDetectedStatus().getJustText().getText());
    statusText.setTextColor(GalvedexApp.uiConfig.getCardTexts().getCardDetectedStatus().getJustText().getTextColor());
  }

  // Picks the view state on resume from whether the service already sees a card.
  private void refreshCardState() {
    if (GalvedexApp.galvedexService.isCardPresent()) {
      showCardWriteStatus();
      showWritingAnimation();
    } else {
      showReadyStatus();
      showTapAnimation();
    }
  }

  // Image mode has nothing to stop.
  private void stopAnimations() {
    if (useAnimations) {
      writeAnimation.cancelAnimation();
      tapAnimation.cancelAnimation();
    }
  }

  // A closed card returns the screen to the waiting state on the UI thread.
  @Override
  public void onCardClosed(byte[] command, int result) {
    // A closed card resets the screen to the waiting state.
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        showReadyStatus();
        showTapAnimation();
      }
    });
  }

  // Replaces the base check without calling it, so this screen raises no card-changed dialog on
  // detection.
  @Override
  public void onCardDetected(byte[] data, int result) {
    // True for the first detection or for different bytes: {1,2} then {1,2} gives false, while
    // {1,2} then {1,3} gives true.
    cardChanged = lastCardData == null ||
        !java.util.Arrays.equals(lastCardData, data);
    lastCardData = data;
    // The read starts at once, while the view changes are posted through uiHandler.
    startReadTask(true);
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        showCardWriteStatus();
        showWritingAnimation();
      }
    });
  }

  // Shows the generic error popup in place of the base class's showNonGalvedexCardDialog.
  @Override
  public void onStateChanged(CardErrorCode errorCode) {
    if (errorCode == CardErrorCode.TarjetaNoGalvedex) {
      try {
        DialogUtils.showMessage(this, GalvedexApp.uiConfig.getCardTexts()
                .getErrorMessage().getPopup(),false, new DialogActions() {
              @Override
              public void onPositive(Dialog dialog) {
                dialog.dismiss();
              }

              @Override
              public void onNegative(Dialog dialog) {
                dialog.dismiss();
              }
            }
        );
      } catch (Exception e) {

      }
    }
  }

  // Only delegates; views and uiHandler are set up in initViews.
  @Override
  protected void onCreate(Bundle state) {
    super.onCreate(state);
  }

  // Cancels and forgets the running task so that its late result is not delivered and onResume
  // can start a new read.
  @Override
  public void onPause() {
    super.onPause();
    stopAnimations();
    // Dropping the listener here keeps a paused screen from starting reads on detection.
    GalvedexApp.galvedexService.removeCardListener(this);
    if (readTask != null) {
      // cancel(false) lets work already in progress run without interruption; forgetting the task
      // lets onResume start a new one.
      readTask.cancel(false);
    }
    readTask = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshCardState();
    // Re-registers the listener removed in onPause before the read starts.
    GalvedexApp.galvedexService.addCardListener(this);
    startReadTask(true);
  }

  @Override
  protected void onStart() {
    // Turns the base class's card-changed check off while this screen is started; onStop turns it
    // back on before the base class stops.
    this.setListening(false);
    super.onStart();
  }

  @Override
  protected void onStop() {
    this.setListening(true);
    super.onStop();
  }
}
