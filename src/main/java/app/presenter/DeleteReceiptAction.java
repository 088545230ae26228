/*
 * A Realm transaction that deletes every ReceiptItem whose "order" equals the position held by the
 * listener's menuListener. When nothing matches, nothing is deleted.
 */
package app.presenter;

import io.realm.Realm;

import receipts.ReceiptItem;

class DeleteReceiptAction implements Realm.Transaction {
	final DeleteConfirmListener confirmListener;

	DeleteReceiptAction(DeleteConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void execute(Realm realm) {
		realm.where(ReceiptItem.class).
				equalTo("order", confirmListener.menuListener.position).
				findAll().
				deleteAllFromRealm();
	}
}
