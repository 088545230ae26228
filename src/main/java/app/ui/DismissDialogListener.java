/*
 * Dismisses the dialog on either button and does nothing else; neither handler uses the stored
 * activity.
 */
package app.ui;

import dialogs.DialogActions;

import android.app.Dialog;

class DismissDialogListener implements DialogActions {

	final BaseCardActivity activity;

	DismissDialogListener(BaseCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onNegative(Dialog dialog) {
		dialog.dismiss();
	}
}
