package dialogs;

import android.app.Dialog;

/**
 * The two buttons of a message or confirm dialog. Each call gets the dialog whose button was
 * pressed; closing it is up to the implementation.
 */
public interface DialogActions {

    /** The first (accept) button. */
    void onPositive(Dialog dialog);

    /** The second (cancel) button. */
    void onNegative(Dialog dialog);
}
