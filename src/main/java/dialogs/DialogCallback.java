package dialogs;

import android.app.Dialog;

/**
 * The single button of an option dialog.
 */
public interface DialogCallback {

    void onAccept(Dialog dialog);
}
