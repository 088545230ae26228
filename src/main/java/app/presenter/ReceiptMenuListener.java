/*
 * Reacts to any item of a receipt's popup menu by opening a confirm dialog with the configured
 * delete message. The fragment and position it holds are read by DeleteConfirmListener when the
 * user confirms.
 */
package app.presenter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.StringRes;

class ReceiptMenuListener implements PopupMenu.OnMenuItemClickListener {
	final ReceiptListFragment fragment;
	final int position;

	ReceiptMenuListener(final ReceiptListFragment fragment, final int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		DialogUtils.createMessageDialog(
				fragment.getActivity(),
				fragment.getString(StringRes.dialogTitle),
				GalvedexApp.uiConfig.getReceiptsProperties().getDeleteMessage(),
				fragment.getString(StringRes.accept),
				fragment.getString(StringRes.cancel),
				false,
				new DeleteConfirmListener(this));
		return false;
	}
}
