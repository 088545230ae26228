/*
 * Serves as the base binding for a receipt image layout. It exposes one ImageView and holds a
 * DailyTickets value and a ReceiptsUiProperties value, which subclasses set through the two
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.ReceiptsUiProperties;
import receipts.DailyTickets;

public abstract class ReceiptImageBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView iconView;
    protected DailyTickets paymentInfo;
    protected ReceiptsUiProperties properties;
    public abstract void setPaymentInfo(DailyTickets paymentInfo);
    public abstract void setProperties(ReceiptsUiProperties properties);

    /**
     * The subclass finds the ImageView in the layout and hands it in here.
     */
    protected ReceiptImageBaseBinding(Object bindingComponent, View root, int localFieldCount
        ,android.widget.ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }



}
