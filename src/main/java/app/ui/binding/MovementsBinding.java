/*
 * Fills one movement row from a MovementItem and colours parts of it from MovementsUiProperties.
 * setUiProperties sets bit 0x1, setMovementItem sets 0x2 and invalidateAll sets 0x4.
 * executeBindings takes and clears these flags, reads only the sources whose bits are set, and
 * writes only the affected views. No observable is registered, so a change inside an item or
 * properties object that is already set shows only after a setter or invalidateAll call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.BindingAdapters;
import app.common.IdRes;

import model.MovementItem;

import es.valsatra.clients.ctb.scr.common.data.ui.MovementsUiProperties;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class MovementsBinding extends MovementsBaseBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView balanceText;
    @NonNull
    private final TextView detailText;
    private long mDirtyFlags = -1L;


    static {
        // There are no included layouts. The three views not bound here are located by id into
        // slots 8 to 10. The base constructor receives them as topLayout (8), bottomLayout (9) and
        // dividerView (10).
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.child_layout, 8);
        viewsWithIds.put(IdRes.child_list, 9);
        viewsWithIds.put(IdRes.divider, 10);
    }



    public MovementsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eleven slots: 0 to 7 are the bound views captured below, and 8 to 10 are the
        // views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));

    }
    private MovementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[10]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[9]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[5];
        this.amountText.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[6];
        this.balanceText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[7];
        this.detailText.setTag(null);

        setRootTag(root);
        // The initial flags of -1 become 0x4 here, and the pass this schedules binds every view.
        // With no setter called yet, texts become null and colours become 0.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is part of both masks 0x5 and 0x6, so a full refresh rewrites every bound
            // view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int fieldId) {
        return false;
    }


    @Override
    public void setUiProperties(@Nullable MovementsUiProperties uiProperties) {
        this.mUiProperties = uiProperties;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setMovementItem(@Nullable MovementItem movementItem) {
        this.mMovementItem = movementItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setter that runs mid-pass from having its
        // bit wiped before it is bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // uiProperties
        final MovementsUiProperties uiProperties = mUiProperties;
        // movementItem
        final MovementItem movementItem = mMovementItem;
        // movementItem.title
        java.lang.String movementItemTitle = null;
        // uiProperties.amountColor
        int uiPropertiesAmountColor = 0;
        // movementItem.imageLayer
        int movementItemImageLayer = 0;
        // uiProperties.dateColor
        int uiPropertiesDateColor = 0;
        // movementItem.balance
        java.lang.String movementItemBalance = null;
        // movementItem.amount
        java.lang.String movementItemAmount = null;
        // movementItem.amountColor
        int movementItemAmountColor = 0;
        // movementItem.detail
        java.lang.String movementItemDetail = null;
        // movementItem.balanceColor
        int movementItemBalanceColor = 0;
        // movementItem.time
        org.joda.time.DateTime movementItemTime = null;
        // movementItem.subtitle
        java.lang.String movementItemSubtitle = null;
        // uiProperties.dividerColor
        int uiPropertiesDividerColor = 0;
    
        // Mask 0x5 means uiProperties changed or a full refresh is due. A null uiProperties leaves
        // all three colours at 0, and those zeros are still applied below.
        if ((dirtyFlags & 0x5L) != 0) {
            if(uiProperties != null) {
                // read uiProperties.amountColor
                uiPropertiesAmountColor = uiProperties.getAmountColor();
                // read uiProperties.dateColor
                uiPropertiesDateColor = uiProperties.getDateColor();
                // read uiProperties.dividerColor
                uiPropertiesDividerColor = uiProperties.getDividerColor();
            }
        }
        // Mask 0x6 means the item changed or a full refresh is due. A null item leaves texts and
        // time null and the image layer and colours 0. The texts are then set to null, so nothing
        // from the previous item remains in them.
        if ((dirtyFlags & 0x6L) != 0) {
            if(movementItem != null) {
                // read movementItem.imageLayer
                movementItemImageLayer = movementItem.getImageLayer();
                // read movementItem.title
                movementItemTitle = movementItem.getTitle();
                // read movementItem.balance
                movementItemBalance = movementItem.getBalance();
                // read movementItem.amount
                movementItemAmount = movementItem.getAmount();
                // read movementItem.amountColor
                movementItemAmountColor = movementItem.getAmountColor();
                // read movementItem.detail
                movementItemDetail = movementItem.getDetail();
                // read movementItem.balanceColor
                movementItemBalanceColor = movementItem.getBalanceColor();
                // read movementItem.time
                movementItemTime = movementItem.getTime();
                // read movementItem.subtitle
                movementItemSubtitle = movementItem.getSubtitle();
            }
        }
    
        // Amount and balance colours come from the item, not from uiProperties. For example,
        // setMovementItem alone gives flags 0x2: 0x2 & 0x6 is nonzero, but 0x2 & 0x5 is zero, so
        // the uiProperties colours are not reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setImageLayer(this.image, movementItemImageLayer);
            TextViewBindingAdapter.setText(this.titleText, movementItemTitle);
            TextViewBindingAdapter.setText(this.subtitleText, movementItemSubtitle);
            BindingAdapters.setTime(this.timeText, movementItemTime);
            TextViewBindingAdapter.setText(this.amountText, movementItemAmount);
            BindingAdapters.setTextViewColor(this.amountText, movementItemAmountColor);
            TextViewBindingAdapter.setText(this.balanceText, movementItemBalance);
            BindingAdapters.setTextViewColor(this.balanceText, movementItemBalanceColor);
            TextViewBindingAdapter.setText(this.detailText, movementItemDetail);
        }
        // This block runs after the item block but sets only text colours that the item block
        // never touches. The order of the two blocks therefore does not change the result.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setTextViewColor(this.titleText, uiPropertiesDateColor);
            BindingAdapters.setTextViewColor(this.subtitleText, uiPropertiesDateColor);
            BindingAdapters.setTextViewColor(this.timeText, uiPropertiesAmountColor);
            BindingAdapters.setTextViewColor(this.detailText, uiPropertiesDividerColor);
        }
    }
}
