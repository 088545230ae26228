package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse5UiProperties;

import model.PaymentInfo;
import state.InfoState;

/**
 * Base for the result screen of the purse recharge. It keeps the values the subclass setters
 * store for its executeBindings pass.
 */
public abstract class BuyPurse5Binding extends ViewDataBinding {
    protected View.OnClickListener onCancelClickListener;
    protected View.OnClickListener onConfirmClickListener;
    protected BuyPurse5UiProperties properties;
    /**
     * The payment of the recharge. No view shows it; the activity opens its receipt.
     */
    protected PaymentInfo purseInfo;
    /**
     * The purse as it is after the recharge.
     */
    protected InfoState purseSummary;

    protected BuyPurse5Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setOnCancelClickListener(View.OnClickListener onCancelClickListener);

    public abstract void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener);

    public abstract void setProperties(BuyPurse5UiProperties properties);

    public abstract void setPurseInfo(PaymentInfo purseInfo);

    public abstract void setPurseSummary(InfoState purseSummary);
}
