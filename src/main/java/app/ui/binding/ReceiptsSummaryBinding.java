/*
 * Fills a day-of-receipts header row with the day's date and its title colour. Each setter stores
 * its value in the superclass field, sets its own dirty bit and asks for a rebind. executeBindings
 * then reads and clears the bits under the lock and refreshes only the expressions whose inputs
 * changed. The constructor ends with invalidateAll, so the first pass runs both expressions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import app.common.IdRes;

import es.valsatra.clients.ctb.scr.common.data.ui.ReceiptsUiProperties;

import receipts.DailyTickets;

/**
 * Binds the header row of one day of receipts: the day, and the expand icon that the adapter
 * sets. Dirty bits: 0x1 paymentInfo, 0x2 properties, 0x4 full rebind.
 */
public class ReceiptsSummaryBinding extends ReceiptImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The expand icon has an id but no expression; it takes slot 2.
        sViewsWithIds.put(IdRes.expandable_icon, 2);
    }

    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;
    private final TextView dateText;

    public ReceiptsSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root in slot 0, the date text in slot 1 and the expand icon in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReceiptsSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPaymentInfo(DailyTickets paymentInfo) {
        this.paymentInfo = paymentInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setProperties(ReceiptsUiProperties properties) {
        this.properties = properties;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a setter that runs during the rebind sets
            // fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        DailyTickets paymentInfo = this.paymentInfo;
        ReceiptsUiProperties properties = this.properties;
        // A null properties object leaves this at 0, and that 0 is still passed to
        // setTextViewColor.
        int titleColor = 0;
        // A null day shows a dash, as setLocalizedDate does for a null date.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setLocalizedDate(this.dateText, paymentInfo != null ? paymentInfo.getDate() : null);
        }
        // After invalidateAll the flags are 0x4, and both 0x4 & 0x5 and 0x4 & 0x6 are non-zero, so
        // both blocks run. A lone setProperties gives 0x2, which passes only this test.
        if ((dirtyFlags & 0x6L) != 0) {
            if (properties != null) {
                titleColor = properties.getTitleColor();
            }
            BindingAdapters.setTextViewColor(this.dateText, titleColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included layouts, so only this binding's own bits count.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because 0x4 already selects both expressions.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
