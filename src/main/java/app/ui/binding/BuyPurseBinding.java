/*
 * Implements the abstract result-screen binding. Each setter stores its value in the superclass
 * field, ORs in one dirty bit, announces a property id and requests a rebind. executeBindings
 * later copies and clears the flags under the lock and refreshes only the views whose mask meets a
 * set bit. The included progress bar is a contained binding, so invalidateAll, hasPendingBindings
 * and executeBindings each forward to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import app.common.LayoutRes;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse5UiProperties;

import eus.ctb.barikapp.R;

import model.PaymentInfo;
import state.InfoState;

/**
 * Binds the result screen of the purse recharge: the new balance, a finish button (cancel
 * listener) and a show-receipt button (confirm listener), with the progress bar at its last step.
 * Dirty bits: 0x1 cancel listener, 0x2 confirm listener, 0x4 properties, 0x8 purseInfo, 0x10
 * purseSummary, 0x20 full rebind.
 */
public class BuyPurseBinding extends BuyPurse5Binding {

    /**
     * Seven slots. Slot 1 hosts the included progress bar, whose binding goes to slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    /**
     * No view is looked up by id: every slot comes from layout tags or from the include.
     */
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(1, new String[] {"progress_top_bar"}, new int[] {6},
                new int[] {LayoutRes.progress_top_bar});
    }

    /**
     * Starts at -1, so every bit reads as set until the constructor's invalidateAll replaces it
     * with 0x20 alone.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout barLayout;
    private final TextView balanceLabel;
    private final TextView balanceText;
    private final Button finishButton;
    private final Button receiptButton;
    private final ProgressTopBarBinding progressTopBar;

    public BuyPurseBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 2 to 5 are the balance label, the balance text, the finish
        // button and the receipt button. Slot 6 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BuyPurseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.barLayout = (RelativeLayout) bindings[1];
        this.barLayout.setTag(null);
        this.balanceLabel = (TextView) bindings[2];
        this.balanceLabel.setTag(null);
        this.balanceText = (TextView) bindings[3];
        this.balanceText.setTag(null);
        this.finishButton = (Button) bindings[4];
        this.finishButton.setTag(null);
        this.receiptButton = (Button) bindings[5];
        this.receiptButton.setTag(null);
        // Registers the progress bar as a child of this binding; its own pending values are
        // flushed by executeBindingsOn at the end of each pass.
        this.progressTopBar = (ProgressTopBarBinding) bindings[6];
        setContainedBinding(this.progressTopBar);
        setRootTag(root);
        // Runs last, after every final view field is assigned, because the queued pass reads all
        // of them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Setting a listener does not touch the button at once. The bit only marks it, and the
        // listener is attached in the next executeBindings pass.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setProperties(BuyPurse5UiProperties properties) {
        this.properties = properties;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setPurseInfo(PaymentInfo purseInfo) {
        // Stored only: no view shows the payment.
        this.purseInfo = purseInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setPurseSummary(InfoState purseSummary) {
        this.purseSummary = purseSummary;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and then clearing under the lock means that a setter called during this pass
        // sets a bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works from the values read here
        // even if a setter changes a field meanwhile.
        View.OnClickListener onCancelClickListener = this.onCancelClickListener;
        View.OnClickListener onConfirmClickListener = this.onConfirmClickListener;
        BuyPurse5UiProperties properties = this.properties;
        InfoState purseSummary = this.purseSummary;
        String balanceLabelText = null;
        int balanceLabelColor = 0;
        int balanceColor = 0;
        String finishText = null;
        int finishTextColor = 0;
        int finishColor = 0;
        String receiptText = null;
        int receiptTextColor = 0;
        int receiptColor = 0;
        String balanceValue = null;

        // With null properties the texts stay null and the colors 0, and they are still applied.
        if ((dirtyFlags & 0x24L) != 0 && properties != null) {
            balanceLabelText = properties.getCurrentBalanceLabel();
            balanceLabelColor = properties.getCurrentBalanceLabelColor();
            balanceColor = properties.getCurrentBalanceColor();
            finishText = properties.getFinishButtonText();
            finishTextColor = properties.getFinishButtonTextColor();
            finishColor = properties.getFinishButtonColor();
            receiptText = properties.getShowReceiptButtonText();
            receiptTextColor = properties.getShowReceiptButtonTextColor();
            receiptColor = properties.getShowReceiptButtonColor();
        }
        // The balance is held in cents: 1234 is shown as 12.34 with the currency suffix. A null
        // purse gives 0.00.
        if ((dirtyFlags & 0x30L) != 0) {
            // String.format uses the default locale, so the decimal separator may be a comma: 1234
            // can appear as 12,34 followed by the suffix.
            int balance = purseSummary != null ? purseSummary.getBalance() : 0;
            balanceValue = String.format("%.2f%s", balance / 100.0f,
                    this.balanceText.getResources().getString(R.string.common_s));
        }
        // The bar is set to the last step of the purse flow only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            // These values go to the child binding, and its views change when executeBindingsOn
            // runs at the end of this pass.
            this.progressTopBar.setProgress(5);
            this.progressTopBar.setIndeterminate(false);
        }
        // Mask 0x24 means properties changed or a full rebind. setIconTint gets each button's
        // colour, while setButtonTextColor gets its text colour.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.balanceLabel, balanceLabelText);
            BindingAdapters.setTextViewColor(this.balanceLabel, balanceLabelColor);
            BindingAdapters.setTextViewColor(this.balanceText, balanceColor);
            TextViewBindingAdapter.setText(this.finishButton, finishText);
            BindingAdapters.setIconTint(this.finishButton, finishColor);
            BindingAdapters.setButtonTextColor(this.finishButton, finishTextColor);
            TextViewBindingAdapter.setText(this.receiptButton, receiptText);
            BindingAdapters.setIconTint(this.receiptButton, receiptColor);
            BindingAdapters.setButtonTextColor(this.receiptButton, receiptTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, balanceValue);
        }
        // Mask 0x21 means the cancel listener changed or a full rebind. A null listener is handed
        // to setOnClickListener as is.
        if ((dirtyFlags & 0x21L) != 0) {
            this.finishButton.setOnClickListener(onCancelClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.receiptButton.setOnClickListener(onConfirmClickListener);
        }
        // The child is flushed last, so the progress values set above reach its views in this same
        // pass.
        executeBindingsOn(this.progressTopBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts too, so this returns true while either binding
        // has dirty flags.
        return this.progressTopBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, and every mask checked in executeBindings includes it, so one pass
            // rebinds every view.
            mDirtyFlags = 0x20L;
        }
        // The child is invalidated as well, so its views are refreshed in the same pass.
        this.progressTopBar.invalidateAll();
        requestRebind();
    }
}
