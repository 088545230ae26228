/*
 * Handles the delete-confirmation dialog for one receipt. Cancel only dismisses. Confirm starts
 * the async database action, dismisses, then removes the receipt from the fragment's list.
 */
package app.presenter;

import android.app.Dialog;

import dialogs.DialogActions;

class DeleteConfirmListener implements DialogActions {
	final ReceiptMenuListener menuListener;

	DeleteConfirmListener(ReceiptMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onNegative(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onPositive(Dialog dialog) {
		menuListener.fragment.realm.executeTransactionAsync(
				new DeleteReceiptAction(this));

		dialog.dismiss();

		menuListener.fragment.removeReceipt(menuListener.position);
	}
}
