/*
 * Binds one receipt row. A ReceiptItem supplies the texts, the date and the formatted amount, a
 * ReceiptsUiProperties supplies colors and two labels, and a ReceiptListFragment receives clicks.
 * Setters raise bits in mDirtyFlags and request a rebind, and executeBindings recomputes only the
 * groups whose bits are set. Clicks go through two BindingClickListener objects made once in the
 * constructor. onClick reads listener and receipt only when a click arrives, so neither needs to
 * be set before the listeners are attached.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import app.common.IdRes;
import eus.ctb.barikapp.R;
import callback.BindingClickListener;
import es.valsatra.clients.ctb.scr.common.data.ui.ReceiptsUiProperties;
import app.presenter.ReceiptListFragment;
import receipts.ReceiptItem;

/**
 * Implements ClickCallback so the two click listeners built in the constructor can hand this
 * object their flag.
 */
public class ReceiptItemBinding extends ReceiptsBaseBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.rly_list_item_layout, 8);
        sViewsWithIds.put(IdRes.rly_journey_layout, 9);
        sViewsWithIds.put(IdRes.vw_item_divider, 10);
    }
    /**
     * The bits are 0x1 receipt, 0x2 properties, 0x4 listener and 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;
    private final TextView amountText;
    private final Button actionButton;
    private final TextView labelText;
    private final TextView dateText;
    private final TextView detailText;
    private final ImageView iconImage;
    private final RelativeLayout rootLayout;
    /**
     * Both listeners are final and made once, so each refresh only reattaches the same two
     * objects.
     */
    private final android.view.View.OnClickListener acceptClickListener;
    private final android.view.View.OnClickListener rejectClickListener;

    public ReceiptItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReceiptItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets headerView from slot 10, contentLayout from slot 8, footerLayout
        // from slot 9 and titleText from slot 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.amountText = (android.widget.TextView) bindings[1];
        this.amountText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[4];
        this.labelText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[5];
        this.detailText.setTag(null);
        this.actionButton = (android.widget.Button) bindings[6];
        this.actionButton.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[7];
        this.iconImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleText is held by the base class, and its tag is cleared like the others.
        this.titleText.setTag(null);
        setRootTag(root);
        // Flag 2 routes a click in onClick to showReceiptMenu and flag 1 routes it to
        // openReceiptDetail. Both listeners exist before invalidateAll, so the first pass has them
        // to attach.
        acceptClickListener = new BindingClickListener(this, 2);
        rejectClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setListener(ReceiptListFragment Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setReceipt(ReceiptItem Receipt) {
        this.receipt = Receipt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setProperties(ReceiptsUiProperties Properties) {
        this.properties = Properties;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public final void onClick(int flag, android.view.View view) {
        if (flag == 1) {
            ReceiptListFragment listener = this.listener;
            ReceiptItem receipt = this.receipt;
            // listener != null && receipt != null
            boolean listenerReceiptReceipt = false;
            // listener.openReceiptDetail(receipt.getData())





                listenerReceiptReceipt = (listener != null) && (receipt != null);
            if (listenerReceiptReceipt) {

                listener.openReceiptDetail(receipt.getData());
            }
        }
        else if (flag == 2) {
            ReceiptListFragment listener = this.listener;
            ReceiptItem receipt = this.receipt;
            // listener != null && receipt != null
            boolean listenerReceiptReceipt = false;
            // listener.showReceiptMenu(view, receipt.getOrder())





                listenerReceiptReceipt = (listener != null) && (receipt != null);
            if (listenerReceiptReceipt) {

                // Passes the tapped view, which is iconImage, along with the receipt's order.
                listener.showReceiptMenu(view, receipt.getOrder());
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps a setter that fires during this pass
        // from losing its bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptItem receipt = this.receipt;
        String receiptPrimaryText = null;
        int propertiesSubtitleColor = 0;
        String receiptSecondaryText = null;
        int propertiesTextColor = 0;
        es.valsatra.clients.ctb.scr.common.data.ui.ReceiptsUiProperties properties = this.properties;
        java.lang.String amountDiv100PropertiesResourcesGetStringCommonS = null;
        java.lang.String propertiesReceiptLabel = null;
        int propertiesBackgroundColor = 0;
        org.joda.time.DateTime receiptDate = null;
        int propertiesIconColor = 0;
        int propertiesDeleteColor = 0;
        int propertiesActionTextColor = 0;
        int receiptAmount = 0;
        int propertiesButtonColor = 0;
        java.lang.Float receiptAmountFloat = null;
        java.lang.String propertiesCardLabel = null;

        // Mask 0x9 means receipt or a full refresh. If receipt is null, the texts and the date
        // stay null and the amount stays 0.
        if ((dirtyFlags & 0x9L) != 0) {



                // The amount is computed after this null check. It is divided by 100 as a float,
                // formatted with two decimals and followed by the common_s string, so 1250 becomes
                // "12.50" and a null receipt gives "0.00". String.format uses the default locale
                // here, so the decimal separator can be a comma.
                if (receipt != null) {
                    // read receipt.getPrimaryText()
                    receiptPrimaryText = receipt.getPrimaryText();
                    // read receipt.getSecondaryText()
                    receiptSecondaryText = receipt.getSecondaryText();
                    // read receipt.getDate()
                    receiptDate = receipt.getDate();
                    // read receipt.getAmount()
                    receiptAmount = receipt.getAmount();
                }
                // read (((float) receipt.getAmount()) / ((float) 100))
                receiptAmountFloat = (((float) (receiptAmount)) / ((float) (100)));


                // read String.format("%.2f%s", amount / 100, @string/common_s)
                amountDiv100PropertiesResourcesGetStringCommonS = java.lang.String.format("%.2f%s", receiptAmountFloat, this.titleText.getResources().getString(R.string.common_s));
        }
        // Mask 0xa means properties or a full refresh. If properties is null, every color stays 0
        // and both labels stay null, and those defaults are still written below.
        if ((dirtyFlags & 0xaL) != 0) {



                if (properties != null) {
                    // read properties.getIconColor()
                    propertiesIconColor = properties.getIconColor();
                    // read properties.getTextColor()
                    propertiesTextColor = properties.getTextColor();
                    // read properties.getShowReceiptLabel()
                    propertiesReceiptLabel = properties.getShowReceiptLabel();
                    // read properties.getDeleteColor()
                    propertiesDeleteColor = properties.getDeleteColor();
                    // read properties.getBackgroundColor()
                    propertiesBackgroundColor = properties.getBackgroundColor();
                    // read properties.getSubtitleColor()
                    propertiesSubtitleColor = properties.getSubtitleColor();
                    // read properties.getButtonColor()
                    propertiesButtonColor = properties.getButtonColor();
                    // read properties.getCardLabel()
                    propertiesCardLabel = properties.getCardLabel();
                    // read properties.getActionTextColor()
                    propertiesActionTextColor = properties.getActionTextColor();
                }
        }
        // The formatted amount goes on titleText, the base-class view, while the primary text goes
        // on amountText.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, receiptPrimaryText);
            BindingAdapters.setDateTime(this.dateText, receiptDate);
            TextViewBindingAdapter.setText(this.detailText, receiptSecondaryText);
            TextViewBindingAdapter.setText(this.titleText, amountDiv100PropertiesResourcesGetStringCommonS);
        }
        // Each text view takes one color from properties. actionButton also takes its label, tint
        // and text color from it.
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters.setTextViewColor(this.amountText, propertiesDeleteColor);
            BindingAdapters.setTextViewColor(this.dateText, propertiesBackgroundColor);
            TextViewBindingAdapter.setText(this.labelText, propertiesCardLabel);
            BindingAdapters.setTextViewColor(this.labelText, propertiesIconColor);
            BindingAdapters.setTextViewColor(this.detailText, propertiesTextColor);
            TextViewBindingAdapter.setText(this.actionButton, propertiesReceiptLabel);
            BindingAdapters.setIconTint(this.actionButton, propertiesButtonColor);
            BindingAdapters.setButtonTextColor(this.actionButton, propertiesActionTextColor);
            BindingAdapters.setTextViewColor(this.titleText, propertiesSubtitleColor);
        }
        // Attaches listeners only on a full refresh: actionButton gets the flag-1 listener and
        // iconImage gets the flag-2 listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(rejectClickListener);
            this.iconImage.setOnClickListener(acceptClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }



}
