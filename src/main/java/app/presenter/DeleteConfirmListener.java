package app.presenter;

import android.app.Dialog;

import dialogs.DialogActions;

class DeleteConfirmListener implements DialogActions {
	final ReceiptMenuListener menuListener;

	DeleteConfirmListener(ReceiptMenuListener menuListenerTmp) {
		this.menuListener = menuListenerTmp;
	}

	@Override
	public void onNegative(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onPositive(Dialog dialog) {
		menuListener.fragment.realm.executeTransactionAsync(
				new DeleteOrderAction(this));

		dialog.dismiss();

		menuListener.fragment.removeReceipt(menuListener.position);
	}
}
