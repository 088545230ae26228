package dialogs;

import android.app.Dialog;

/**
 * Dialog actions for a plain message: either button only closes the dialog.
 */
public class MessageDialogCallback implements DialogActions {

    @Override
    public void onPositive(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegative(Dialog dialog) {
        dialog.dismiss();
    }
}
