/*
 * Drives the card-reading screen: it waits for the card service to report a card, runs a
 * background CardReadTask, and routes the outcome to the options screen, a status line or a
 * dialog. Card events and some task results are posted through a Handler before views change. Two
 * fields gate reading: cardReadTask, which readCard() fills and onReadFinished() and onPause()
 * clear, and dialog, whose visibility stops new reads. Results also reach GalvedexApp: currentCard
 * and settingsStore on success, rating counters, and queued card messages shown after errors.
 * Whether Lottie animations or static images are used is decided once per view from a stored
 * preference.
 */
package app.presenter;

import reader.CardReadTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ScrException;
import es.valsatra.clients.ctb.scr.common.data.ui.PopupMessage;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.ActivityHttpMessage;

import app.galvedex.CardEventListener;
import app.galvedex.CounterAction;
import app.common.ColorRes;
import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.NetworkUtils;
import app.common.StringRes;
import app.ui.BaseCardActivity;
import base.CharsetConstants;
import dialogs.DialogActions;
import errors.CardErrorCode;
import cards.BarikCardInfo;
import v4.Logger;

import java.io.StringReader;
import java.util.Arrays;

/**
 * Screen that waits for a card and starts one CardReadTask for each card presented. After a
 * successful read it hands off to CardOptionsFragment. It registers with GalvedexApp.galvedexService in
 * onResume() and unregisters in onPause().
 */
public class CardReadingFragment extends BaseMenuFragment implements CardEventListener, CardReadTask.CardReadListener {

    /**
     * Shows the reading state, the tap-card prompt or an error text; it stays null when
     * onCreateView returned early, which onResume relies on.
     */
    private TextView statusText;
    private ImageView tapCardImage, readingCardImage;
    /**
     * Last dialog opened by this screen; while it is showing, readCard() refuses to start a task,
     * so a retry waits for the user.
     */
    private Dialog dialog;
    /**
     * Created in onCreateView and used to post UI updates from the listener callbacks.
     */
    private Handler handler;
    private LottieAnimationView tapCardAnimation, readingAnimation;
    /**
     * Captured in onCreateView and handed to the rating prompt callbacks in showUpdateDialog.
     */
    private Activity activity;
    /**
     * Non-null from the moment readCard() creates a task until onReadFinished() or onPause()
     * clears it; readCard(true) refuses to start another while it is set.
     */
    private CardReadTask cardReadTask;
    /**
     * Card data from the previous detection; onCardDetected compares each new detection against it
     * to set cardChanged.
     */
    private byte[] lastCardData;
    /**
     * cardChanged is true when the latest detection differs from the one before, and failed reads
     * increment the failure counter only while it is true; useAnimations chooses between the
     * Lottie views and the static ImageViews for every later visibility change.
     */
    private boolean cardChanged = false, useAnimations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutRes.fragment_card_reading, container, false);

        // Without uiConfig an error page is shown and the view is returned before any widget is
        // looked up, leaving statusText and handler null.
        if (GalvedexApp.uiConfig == null) {
            Logger.log("UiConfig is null in fragment CardReading");
            ActivityHttpMessage.show(getActivity(), ActivityHttpMessage.localizedAssetUrl("unexpectedError.html"));
            return view;
        }

        // Listening on the host activity stays off while this screen is shown. It is switched back
        // on in onPause() and after a successful read.
        if (getActivity() instanceof BaseCardActivity) {
            ((BaseCardActivity) getActivity()).setListening(false);
        }

        activity = getActivity();


        getActivity().setTitle(GalvedexApp.uiConfig.getCardReadingConfig().getTitleText());

        handler = new Handler();
        statusText = view.findViewById(IdRes.status_text);
        tapCardAnimation = view.findViewById(IdRes.tap_card_animation);
        readingAnimation = view.findViewById(IdRes.reading_animation);
        tapCardImage = view.findViewById(IdRes.tap_card_image);
        readingCardImage = view.findViewById(IdRes.reading_card_image);

        // firstTime stays true until either button of the slow-animation dialog writes the
        // preference, so that dialog can be offered at most until the user has answered it once.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        boolean firstTime = !prefs.contains(getActivity().getResources().getString(StringRes.pref_disable_animations));

        // An absent preference counts as animations enabled.
        useAnimations = !prefs.getBoolean(getActivity().getResources().getString(StringRes.pref_disable_animations), false);

        if(useAnimations){

            // Times both composition loads together in milliseconds, the same unit as the
            // configured animation timeout checked below.
            long startTime = SystemClock.elapsedRealtime();

            try{
                // Decodes the configured animation bytes as JSON and parses them synchronously;
                // any exception here, including a parse failure carried in the result, falls back
                // to the bundled asset file.
                LottieResult<LottieComposition> tapCard = LottieCompositionFactory.fromJsonReaderSync(new JsonReader(new StringReader(new String(GalvedexApp.uiAssets.getTapCardAnimation(), CharsetConstants.DEFAULT_CHARSET))), null);
                // LottieResult holds its error instead of throwing, so the error is rethrown to
                // reach the shared fallback in the catch block.
                if (tapCard.getException() != null) throw new IllegalArgumentException(tapCard.getException());
                tapCardAnimation.setComposition(tapCard.getValue());
            }
            catch(Exception e){
                tapCardAnimation.setAnimation("animations/tapCard.json");
            }

            try{
                LottieResult<LottieComposition> reading = LottieCompositionFactory.fromJsonReaderSync(new JsonReader(new StringReader(new String(GalvedexApp.uiAssets.getReadingAnimation(), CharsetConstants.DEFAULT_CHARSET))), null);
                if (reading.getException() != null) throw new IllegalArgumentException(reading.getException());
                readingAnimation.setComposition(reading.getValue());
            }
            catch(Exception e){
                readingAnimation.setAnimation("animations/cardReading.json");
            }

            // Both animations loop until they are paused by the show methods or stopAnimations().
            tapCardAnimation.setRepeatCount(LottieDrawable.INFINITE);

            readingAnimation.setRepeatCount(LottieDrawable.INFINITE);

            long endTime = SystemClock.elapsedRealtime();

            // Loading the animations was slow on first use: offer to switch to static images
            if(firstTime && endTime - startTime > GalvedexApp.uiConfig.getCardReadingConfig().getAnimationTimeout()){
                dialog = DialogUtils.showMessage(getActivity(), GalvedexApp.uiConfig.getMessages().getSlowAnimationMessage().getPopup(), true, new DialogActions(){
                    @Override
                    public void onPositive(Dialog dialog) {
                        // Stores the choice to disable animations. The activity's own intent,
                        // tagged with the card reading item, goes to startActivity() and the activity
                        // finishes, so a new screen reads the stored preference.
                        prefs.edit().putBoolean(GalvedexApp.getInstance().getResources().getString(StringRes.pref_disable_animations), true).apply();
                        dialog.dismiss();

                        // After detachment getActivity() is null and only the preference is
                        // stored; the restart is skipped.
                        if (getActivity() != null) {
                            startActivity(getActivity().getIntent().putExtra(getString(StringRes.extra_selected_item), IdRes.card_reading_item));
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        // Keeping animations stores false, which also makes firstTime false on
                        // later screens, then retries the read that was blocked while this dialog
                        // was showing.
                        prefs.edit().putBoolean(GalvedexApp.getInstance().getResources().getString(StringRes.pref_disable_animations), false).apply();
                        dialog.dismiss();
                        readCard(true);
                    }
                });
            }
        }
        else{
            // Each static image is decoded only when its bytes are present; a null leaves the
            // ImageView as the layout defined it.
            byte[] tapCard = GalvedexApp.uiAssets.getTapCardImage();
            byte[] readingCard = GalvedexApp.uiAssets.getReadingCardImage();

            if(tapCard != null){
                tapCardImage.setImageBitmap(BitmapFactory.decodeByteArray(tapCard, 0, tapCard.length));
            }

            if(readingCard != null){
                readingCardImage.setImageBitmap(BitmapFactory.decodeByteArray(readingCard, 0, readingCard.length));
            }
        }

        DialogUtils.checkNfcEnabled(getActivity());

        return view;
    }

    @Override
    public void onPause() {
        // Undoes what onResume() set up: listening is restored, the listener is removed and the task
        // is cancelled and dropped, so its late result is not delivered and the next readCard() can
        // start a new task.
        if(getActivity() instanceof BaseCardActivity){
            ((BaseCardActivity) getActivity()).setListening(true);
        }

        super.onPause();

        stopAnimations();

        GalvedexApp.galvedexService.removeCardListener(this);
        if (cardReadTask != null) {
            // cancel(false) does not interrupt the background thread; a read already running
            // continues to completion.
            cardReadTask.cancel(false);
        }
        cardReadTask = null;
    }

    /**
     * Hides the tap-card visual and shows the reading one, pausing the hidden animation so it does
     * not keep running while gone.
     */
    private void showReadingAnimation() {
        if(useAnimations){
            tapCardAnimation.pauseAnimation();
            tapCardAnimation.setVisibility(View.GONE);
            readingAnimation.setVisibility(View.VISIBLE);
            readingAnimation.playAnimation();
        }
        else{
            tapCardImage.setVisibility(View.GONE);
            readingCardImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The reverse of showReadingAnimation: the reading visual is hidden and paused, and the
     * tap-card prompt is shown again.
     */
    private void showTapCardAnimation() {

        if(useAnimations){
            readingAnimation.pauseAnimation();
            readingAnimation.setVisibility(View.GONE);
            tapCardAnimation.setVisibility(View.VISIBLE);
            tapCardAnimation.playAnimation();
        }
        else{
            tapCardImage.setVisibility(View.VISIBLE);
            readingCardImage.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a card read task when a card is present and no dialog is showing.
     * Returns false if a task is already pending (and suspendTask is set) or a dialog is open.
     * The task reports back through onReadFinished().
     */
    private boolean readCard(boolean suspendTask) {
        // All callers in this class pass true, so a pending task always blocks a second one.
        if (cardReadTask != null && suspendTask) {
            return false;
        }

        // With no card present nothing starts, yet true is still returned; onCardDetected calls
        // again when a card arrives.
        if (GalvedexApp.galvedexService.isCardPresent()) {

            // dialogo
            if (dialog != null && dialog.isShowing()) {
                return false;
            }

            cardReadTask = new CardReadTask(this);
            if (cardReadTask.getStatus() != AsyncTask.Status.RUNNING) {
                cardReadTask.execute();
            }
        }

        return true;
    }

    /**
     * Turns a failed read into a CardErrorCode: ScrException carries its own code and is logged as
     * a warning, while anything else becomes ErrorNoPrevisto and is logged as an exception.
     */
    private void handleReadError(Exception ex) {
        final CardErrorCode code;

        if (ex instanceof ScrException) {

            code = ((ScrException) ex).getErrorCode();

            Logger.warn(ex);

        } else {

            code = CardErrorCode.ErrorNoPrevisto;

            Logger.logException(ex);
        }

        // UI work is posted to the handler, which is bound to the looper of the thread that
        // created it in onCreateView().
        handler.post(new Runnable() {
            @Override
            public void run() {

                // No server connection refreshes the services when a network is available, shows
                // the status line and retries at once; other errors prefer a queued card message
                // over the error code.
                if (code == CardErrorCode.ServidorNoConexion) {

                    if (NetworkUtils.isNetworkAvailable()) {

                        NetworkUtils.refreshServices(true);
                    }

                    showNoConnectionStatus();

                    readCard(true);

                } else {

                    UserMessage userMessage = GalvedexApp.cardMessageQueue.poll();

                    if (userMessage != null) {

                        showUserMessage(userMessage);

                    } else if (code == CardErrorCode.ErrorNfc) {

                        showNfcErrorStatus();

                        readCard(true);

                    } else {

                        // Kept in the dialog field so readCard() refuses new reads until either
                        // button dismisses it, and both buttons then retry.
                        dialog = DialogUtils.showMessage(getActivity(), GalvedexApp.uiConfig.getMessages().getReadErrorMessage().getPopup(), false,
                                new DialogActions() {

                                    @Override
                                    public void onPositive(Dialog dialog) {

                                        dialog.dismiss();

                                        readCard(true);
                                    }
                                    @Override
                                    public void onNegative(Dialog dialog) {

                                        dialog.dismiss();

                                        readCard(true);
                                    }
                                });
                    }
                }
            }

        });
    }

    /**
     * Unlike the options screen, both buttons continue the chain, and once the queue is empty
     * reading resumes. The popup is kept in dialog so no read starts while it is open. For other
     * message types nothing is shown and no read is restarted here.
     */
    private void showUserMessage(UserMessage message) {

        switch (message.getType()) {

            case MESSAGE_TYPE_POPUP:

                PopupMessage popup = message.getPopup();

                dialog = DialogUtils.showMessage(getActivity(), popup, false, new DialogActions() {

                    @Override
                    public void onPositive(Dialog dialog) {

                        dialog.dismiss();

                        UserMessage nextMessage = GalvedexApp.cardMessageQueue.poll();

                        if (nextMessage != null) {

                            showUserMessage(nextMessage);

                        } else {

                            readCard(true);
                        }
                    }

                    @Override
                    public void onNegative(Dialog dialog) {

                        dialog.dismiss();

                        UserMessage nextMessage = GalvedexApp.cardMessageQueue.poll();

                        if (nextMessage != null) {

                            showUserMessage(nextMessage);

                        } else {

                            readCard(true);
                        }
                    }
                });

                break;
        }
    }

    /**
     * The isAdded() check covers runnables that execute after the fragment has been detached from
     * its activity.
     */
    private void showNfcErrorStatus() {
        if (isAdded()) {
            statusText.setText(GalvedexApp.uiConfig.getMessages().getNfcErrorMessage().getPopup().getMessage());
            statusText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), ColorRes.error_text));
        }
    }

    private void showNoConnectionStatus() {
        if (isAdded()) {
            statusText.setText(GalvedexApp.uiConfig.getCardReadingConfig().getNoConnectionText());
            statusText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), ColorRes.error_text));
        }
    }

    /**
     * Offers the rating prompt when it is enabled and due. Any exception while building it is
     * swallowed; the switch to the options screen has already been posted by then.
     */
    private void showUpdateDialog() {
        try {

            if (GalvedexApp.ratingPrompt.isConsultaEnabled() && GalvedexApp.ratingPrompt.shouldShowRating()) {

                DialogUtils.createConfirmDialog(getActivity(), GalvedexApp.uiConfig.getMessages().getPrompt().getPopup().getMessage(),
                        GalvedexApp.uiConfig.getMessages().getPrompt().getPopup().getButtonLabel(), GalvedexApp.uiConfig.getMessages().getPrompt().getPopup().getSecondaryLabel(),
                        false, new DialogActions() {

                            @Override
                            public void onPositive(Dialog dialog) {

                                dialog.dismiss();

                                // Uses the activity captured in onCreateView rather than calling
                                // getActivity() again inside the callback.
                                GalvedexApp.ratingPrompt.rateNow(activity);
                            }

                            @Override
                            public void onNegative(Dialog dialog) {

                                dialog.dismiss();

                                GalvedexApp.ratingPrompt.rateLater(activity);
                            }
                        });
            }

        } catch (Exception ex) {

            // error ignorado
        }
    }

    private void showReadingText() {
        if (isAdded()) {
            statusText.setText(GalvedexApp.uiConfig.getMessages().getReadingMessage().getJustText().getText());
            statusText.setTextColor(GalvedexApp.uiConfig.getMessages().getReadingMessage().getJustText().getTextColor());
        }
    }

    private void showTapCardText() {
        if (isAdded()) {
            statusText.setText(GalvedexApp.uiConfig.getMessages().getTapCardMessage().getJustText().getText());
            statusText.setTextColor(GalvedexApp.uiConfig.getMessages().getTapCardMessage().getJustText().getTextColor());
        }
    }

    /**
     * Picks the state from the service's current card presence rather than from received events,
     * so the screen is correct after a resume that missed them.
     */
    private void refreshStatusView() {
        if (GalvedexApp.galvedexService.isCardPresent()) {

            showReadingText();

            showReadingAnimation();

        } else {

            showTapCardText();

            showTapCardAnimation();
        }
    }

    /**
     * Only the Lottie views animate; with static images there is nothing to pause.
     */
    private void stopAnimations() {
        if(useAnimations){
            readingAnimation.pauseAnimation();
            tapCardAnimation.pauseAnimation();
        }
    }

    @Override
    public void onResume() {

        if(getActivity() instanceof BaseCardActivity){
            ((BaseCardActivity) getActivity()).setListening(false);
        }

        // The listening switch is turned off before super.onResume() and before this fragment
        // registers as card listener below.
        super.onResume();

        // Without uiConfig at creation the views were never looked up (see onCreateView).
        if (statusText == null) {
            return;
        }

        refreshStatusView();

        // Registered before reading starts so later detections reach onCardDetected, while
        // readCard covers a card that is already present.
        GalvedexApp.galvedexService.addCardListener(this);

        // Start read task
        readCard(true);
    }

    @Override
    public void onStateChanged(final CardErrorCode state) {
    }

    @Override
    public void onCardDetected(byte[] data, int length) {

        // Remember whether a different card than the last one was presented
        cardChanged = lastCardData == null || !Arrays.equals(lastCardData, data);

        lastCardData = data;

        // The task starts on the calling thread, while the view changes are posted through the
        // handler.
        readCard(true);

        handler.post(new Runnable() {

            @Override
            public void run() {

                showReadingText();

                showReadingAnimation();
            }
        });
    }

    /**
     * A closed card switches the screen back to the tap-card state.
     */
    @Override
    public void onCardClosed(final byte[] data, final int length) {

        handler.post(new Runnable() {

            @Override
            public void run() {

                showTapCardText();

                showTapCardAnimation();
            }
        });
    }

    @Override
    public void onReadFinished(final BarikCardInfo card, final Exception exception) {

        // Cleared first so the retries below, and those started from error dialogs, can create a
        // new task.
        cardReadTask = null;

        if (exception != null) {

            // A failed read increments the failure counter only when the card differs from the
            // previous detection.
            if (cardChanged) {

                GalvedexApp.ratingPrompt.changeReadCardFailures(getActivity(), CounterAction.IncreaseOneCount, -1);
            }

            handleReadError(exception);

        } else if (card == null) {

            if (cardChanged) {

                GalvedexApp.ratingPrompt.changeReadCardFailures(getActivity(), CounterAction.IncreaseOneCount, -1);
            }

            Logger.log("ReadingCard returned null GalvedexCard but no exception was thrown");

            showNfcErrorStatus();

            readCard(true);

        } else {

            // A successful read always increments the consultation count. currentCard and
            // settingsStore are set before the replacement is posted because CardOptionsFragment
            // reads currentCard as it builds its view.
            GalvedexApp.ratingPrompt.changeConsultaCount(getActivity(), CounterAction.IncreaseOneCount, -1);

            GalvedexApp.currentCard = card;
            GalvedexApp.settingsStore = card.getSettings();

            handler.post(new Runnable() {

                @Override
                public void run() {

                    // The replacement is skipped when getFragmentManager() returns null.
                    if(getFragmentManager() != null){
                        // commitAllowingStateLoss lets the replacement go ahead even after the
                        // activity has saved its state, at the price of the change not surviving a
                        // state restore.
                        getFragmentManager().beginTransaction().replace(IdRes.fragment_container, new CardOptionsFragment()).commitAllowingStateLoss();
                    }

                }
            });

            // Reading has ended, so the host activity's listening is turned back on as this screen
            // is left.
            if(getActivity() instanceof BaseCardActivity){
                ((BaseCardActivity) getActivity()).setListening(true);
            }

            showUpdateDialog();
        }
    }
}
