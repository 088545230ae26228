package app.presenter;

import io.realm.Realm;

import receipts.ReceiptItem;

class DeleteOrderAction implements Realm.Transaction {
	final DeleteConfirmListener confirmListener;

	DeleteOrderAction(DeleteConfirmListener confirmListenerTmp) {
		this.confirmListener = confirmListenerTmp;
	}

	@Override
	public void execute(Realm realm) {
		realm.where(ReceiptItem.class).
				equalTo("order", confirmListener.menuListener.position).
				findAll().
				deleteAllFromRealm();
	}
}
