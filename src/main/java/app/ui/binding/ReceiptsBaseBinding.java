/*
 * Serves as the base binding for a receipt row. It exposes a header view, two layouts and a title
 * text view, and holds the receipt, listener and UI properties that subclasses store through the
 * three abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.ReceiptsUiProperties;
import app.presenter.ReceiptListFragment;
import receipts.ReceiptItem;

public abstract class ReceiptsBaseBinding extends ViewDataBinding {
    public final View headerView;
    public final RelativeLayout contentLayout;
    public final RelativeLayout footerLayout;
    public final TextView titleText;
    protected ReceiptItem receipt;
    /**
     * ReceiptItemBinding reads this listener only when a click arrives, not while binding.
     */
    protected ReceiptListFragment listener;
    protected ReceiptsUiProperties properties;
    public abstract void setListener(ReceiptListFragment listener);
    public abstract void setReceipt(ReceiptItem receipt);
    public abstract void setProperties(ReceiptsUiProperties properties);

    /**
     * The subclass finds these views in the layout and hands them in. localFieldCount is passed to
     * ViewDataBinding as the number of observable fields.
     */
    protected ReceiptsBaseBinding(Object bindingComponent, View root, int localFieldCount
          , View headerView
          , RelativeLayout contentLayout
          , RelativeLayout footerLayout
          , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
this.contentLayout = contentLayout;
this.footerLayout = footerLayout;
this.titleText = titleText;
    }


}
