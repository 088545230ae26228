/*
 * Static helpers that build and show app dialogs from data-binding layouts, check that NFC and the
 * UI configuration are ready, convert dp to pixels and look up a tariff. Every dialog builder
 * follows the same steps: inflate a layout from LayoutRes, drop the window title, set the content,
 * fill the binding, set cancelability, then show the dialog only for an Activity that is not
 * finishing. The show* methods unpack a PopupMessage into one of the builders. checkNfcEnabled and
 * checkUiConfig read the static GalvedexApp.uiConfig, and findItemById reads
 * GalvedexApp.settingsStore.
 */
package app.common;

import dialogs.DialogActions;
import dialogs.DialogCallback;
import dialogs.DialogListener;

import base.Strings;

import model.PassTariff;

import proto.MessageConstants;

import v4.Logger;

import androidx.databinding.DataBindingUtil;

import es.valsatra.clients.ctb.scr.common.data.ui.PopupMessage;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.ActivityHttpMessage;

import android.app.Activity;
import android.app.Dialog;
import androidx.fragment.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.ui.binding.CardBaseBinding;
import app.ui.binding.ConfirmDialogBase;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.OptionDialogBase;
import app.ui.binding.ProgressDialogBase;

public abstract class DialogUtils {

    /**
     * Request code for the NFC settings screen. The activity gets it back in onActivityResult when
     * the user returns from that screen.
     */
    private static int NFC_REQUEST_CODE = 1;

    /**
     * Returns true only when the device has an NFC adapter and it is on. Otherwise it shows a
     * warning dialog and returns false at once, without waiting for the user to answer it.
     */
    public static boolean checkNfcEnabled(final Activity activity) {
        NfcAdapter nfcAdapter;

        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // A null adapter means the device has no NFC. That case gets the same dialog as NFC turned
        // off, although the settings screen can't turn it on.
        if (nfcAdapter == null || !nfcAdapter.isEnabled()) {
            PopupMessage message;
            // Uses the configured NFC message when the UI config is loaded. Otherwise it builds an
            // equivalent warning from local string resources, so the check also works before the
            // configuration arrives.
            if (GalvedexApp.uiConfig != null) {
                message = GalvedexApp.uiConfig.getMessages().getNfcMessages().getNfcDisabledMessage();
            } else {
                message = new PopupMessage();
                message.setType(MessageConstants.MessageIcon.MESSAGE_ICON_WARNING);
                message.setTitle(activity.getResources().getString(StringRes.NFC_TITLE));
                message.setMessage(activity.getResources().getString(StringRes.NFC_MESSAGE));
                message.setButtonLabel(activity.getResources().getString(StringRes.NFC_BUTTON_LABEL));
                message.setPrimaryAction(MessageConstants.MessageButtonAction.MESSAGE_BUTTON_ACTION_NOTHING);
            }
            showMessage(activity, message, false, new DialogActions() {
                @Override
                public void onPositive(Dialog dialog) {
                    Logger.debug("NfcAdapter is disabled. Requesting activation");
                    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                    try {
                        // The result comes back to this activity under NFC_REQUEST_CODE. On a
                        // device with no NFC settings screen the failure is only logged, and the
                        // dialog is still dismissed below.
                        activity.startActivityForResult(intent, NFC_REQUEST_CODE);
                    } catch (ActivityNotFoundException anfEx) {
                        Logger.error("ActivityNotFoundException al pedir activación del NFC", anfEx);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Accepts a Fragment or an Activity as context and returns whether GalvedexApp.uiConfig is
     * set. When it is not set, it logs the class name and opens the unexpected-error page.
     */
    public static boolean checkUiConfig(Object context) {
        Activity activity = null;
        if (context instanceof Fragment) {
            activity = ((Fragment) context).getActivity();
        } else if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (GalvedexApp.uiConfig == null) {
            Logger.error(String.format("UiConfig is null in %s", context.getClass().getName()));
            // A Fragment that is not attached returns a null activity, and any other context type
            // leaves activity null. In those cases the error is only logged, and the method still
            // returns false.
            if (activity != null) {
                ActivityHttpMessage.show(activity, ActivityHttpMessage.localizedAssetUrl("unexpectedError.html"));
            }
            return false;
        }
        return true;
    }

    /**
     * Scales by densityDpi over DENSITY_DEFAULT (160), then truncates toward zero. For example, at
     * 480 dpi 10 dp gives 480 / 160 = 3.0 and 30 px. At 240 dpi 1.5 dp gives 2.25, which becomes 2
     * px.
     */
    public static int dpToPx(float dp, Context context) {
        float screenDensityDpi = context.getResources().getDisplayMetrics().densityDpi;
        float density = screenDensityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return (int) (dp * density);
    }

    /**
     * Linear search of the stored tariff list by id. It returns the first tariff whose id matches,
     * or null when none does, so callers must handle null.
     */
    public static PassTariff findItemById(int id) {
        java.util.List<PassTariff> list = GalvedexApp.settingsStore.getTariffInfo().getTariffs();
        for (PassTariff elem : list) {
            if (elem.getId() == id) {
                return elem;
            }
        }
        return null;
    }

    /**
     * Maps the card's primary click to onPositive. The clicked view is not passed on.
     */
    private static void invokeFirstAction(DialogActions ac, Dialog dialog, View v) {
        ac.onPositive(dialog);
    }

    private static void invokeSecondAction(DialogActions ac, Dialog dialog, View v) {
        ac.onNegative(dialog);
    }

    /**
     * The message title becomes the dialog title and the message text its label.
     */
    public static Dialog showPopup(Context context, PopupMessage msg, int progress, boolean cancelable, DialogListener listener) {
        return createSelectableDialog(context, msg.getTitle(), msg.getMessage(), progress, cancelable, listener);
    }

    public static Dialog showPopupMessage(Context context, PopupMessage msg, boolean showCancel, DialogActions listener) {
        // createDialog sets its first two arguments as the negative and positive button texts and
        // the next two as title and message. So the popup's title and text fill the buttons here,
        // and its two labels fill the title and message.
        return createDialog(context, msg.getTitle(), msg.getMessage(), msg.getButtonLabel(),
                msg.getSecondaryLabel(), showCancel, listener);
    }

    /**
     * Returns null, without building anything, for a null context or for an Activity that is
     * finishing or destroyed. Callers must therefore allow for a null dialog.
     */
    private static Dialog createDialog(Context context,
                                       String firstText,
                                       String secondText,
                                       String title,
                                       String message,
                                       boolean showCancel,
                                       DialogActions listener) {
        Dialog ret = null;

        if (context == null) return ret;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return ret;
            }
            if (activity.isDestroyed()) return ret;
        }

        ret = new Dialog(context);

        ConfirmDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        LayoutRes.CONFIRM_DIALOG, null, false);

        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ret.setContentView(binding.getRoot());

        binding.setNegativeText(firstText);
        binding.setPositiveText(secondText);
        // The binding is always marked cancelable. Whether the dialog itself can be cancelled is
        // decided separately, below.
        binding.setCancelable(true);

        binding.setModel(listener);
        binding.setTitle(title);
        binding.setMessage(message);
        binding.setDialog(ret);

        // The && is evaluated before the ||, so this is showCancel || (both empty). For example,
        // with showCancel false, a null title and an empty message, the dialog is cancelable, so a
        // dialog with no text can still be closed with Back.
        ret.setCancelable(showCancel || Strings.isNullOrEmpty(title) && Strings.isNullOrEmpty(message));
        // A dialog built from a Context that is not an Activity is returned without being shown,
        // and the caller must call show() on it.
        if (context instanceof Activity &&
                !((Activity) context).isFinishing()) {
            ret.show();
        }
        return ret;
    }

    /**
     * Same guards and cancel rule as createDialog, but with the ConfirmDialogBase layout. The two
     * texts go to its caption and label.
     */
    public static Dialog createMessageDialog(Context context,
                                             String firstText,
                                             String secondText,
                                             String title,
                                             String message,
                                             boolean cancellable,
                                             DialogActions listener) {
        Dialog ret = null;
        if (context == null) {
            return ret;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return ret;
            }
            if (activity.isDestroyed()) {
                return ret;
            }
        }
        ret = new Dialog(context);

        ConfirmDialogBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        LayoutRes.CONFIRM_DIALOG_BASE, null, false);

        ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ret.setContentView(binding.getRoot());
        binding.setCaption(firstText);
        binding.setLabel(secondText);

        binding.setModel(listener);
        binding.setTitle(title);
        binding.setMessage(message);
        binding.setDialog(ret);

        ret.setCancelable(cancellable || Strings.isNullOrEmpty(title) && Strings.isNullOrEmpty(message));
        if (context instanceof Activity &&
                !((Activity) context).isFinishing()) {
            ret.show();
        }

        return ret;
    }
    /**
     * Checks only for a null context before building. The finishing check is applied just to the
     * show() call. The caption is always cleared, and the progress value is passed to the layout
     * as given.
     */
    public static Dialog createSelectableDialog(Context context,
                                                String firstText,
                                                String secondText,
                                                int progress,
                                                boolean cancelable,
                                                DialogListener listener) {
        Dialog ret = null;

        if (context == null) return ret;
        ret = new Dialog(context);

        ProgressDialogBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        LayoutRes.PROGRESS_DIALOG, null, false);

        ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ret.setContentView(binding.getRoot());
        binding.setTitle(firstText);
        binding.setLabel(secondText);
        binding.setDialog(ret);
        binding.setListener(listener);
        binding.setCaption(null);
        binding.setProgress(progress);

        // Unlike the other builders, the cancelable flag is used exactly as passed, with no
        // fallback for empty text.
        ret.setCancelable(cancelable);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ret.show();
        }

        return ret;
    }

    /**
     * A non-empty title replaces the message text as the dialog's label. For example, title "Card"
     * shows "Card", while a null or "" title shows message.getMessage(). The message's own title
     * still goes to the caption.
     */
    public static Dialog showMessageWithTitle(Context context, PopupMessage message, String title, boolean showCancel,
                                              DialogActions listener) {
        return createMessageDialog(context, message.getTitle(), title == null || title.isEmpty()
                ? message.getMessage() : title, message.getButtonLabel(), message.getSecondaryLabel(),
                showCancel, listener);
    }

    public static Dialog showMessage(Context context, PopupMessage message, boolean showCancel,
                                     DialogActions listener) {
        return createMessageDialog(context, message.getTitle(), message.getMessage(), message.getButtonLabel(),
                message.getSecondaryLabel(), showCancel, listener);
    }

    /**
     * There is no null-context guard here; the context is used directly. optionChecked sets the
     * layout's enabled state, and the DialogCallback receives the user's choice.
     */
    public static Dialog createCheckDialog(Context context,
                                           String firstText,
                                           String secondText,
                                           String title,
                                           boolean optionChecked,
                                           boolean showCancel,
                                           DialogCallback listener) {
        Dialog ret = null;

        ret = new Dialog(context);

        OptionDialogBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        LayoutRes.OPTION_DIALOG, null, false);

        ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ret.setContentView(binding.getRoot());
        binding.setCaption(firstText);
        binding.setLabel(secondText);
        binding.setEnabled(optionChecked);
        binding.setListener(listener);
        binding.setTitle(title);
        binding.setDialog(ret);

        // With showCancel false, the dialog can be cancelled only when the title is null or empty.
        ret.setCancelable(showCancel || Strings.isNullOrEmpty(title));
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ret.show();
        }
        return ret;
    }

    /**
     * Builds a card-style dialog whose primary and secondary clicks call the listener's onPositive
     * and onNegative with the dialog. The dialog is not dismissed here, so the listener must
     * dismiss it, as checkNfcEnabled's actions do.
     */
    public static Dialog createConfirmDialog(Context context,
                                             String description,
                                             String primaryText,
                                             String secondaryText,
                                             boolean cancelable,
                                             DialogActions listener) {
        // Declared final so the click lambdas below can capture it.
        final Dialog ret = new Dialog(context);

        CardBaseBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        LayoutRes.CARD_BASE, null, false);

        ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ret.setContentView(binding.getRoot());
        ret.setCancelable(cancelable);
        binding.setDescription(description);
        binding.setTitle(primaryText);
        binding.setFooter(secondaryText);

        binding.setPrimaryClickListener((v) ->
                invokeFirstAction(listener, ret, v));
        binding.setSecondaryClickListener((v) ->
                invokeSecondAction(listener, ret, v));
        if (context instanceof Activity &&
                !((Activity) context).isFinishing()) {
            ret.show();
        }
        return ret;
    }
}
