/*
 * Binds one title row of a spinner: its single TextView shows the title string in the date color
 * of the purchase screen's properties. Setters keep the value in the base-class field, set a dirty
 * bit under the object's lock, notify observers and request a rebind. executeBindings takes and
 * clears the bits and updates only the color or the text whose own bit, or the full-rebind bit, is
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass2UiProperties;

/**
 * Binds one start date of the date spinner: the title in the date color of the properties. Dirty
 * bits: 0x1 properties, 0x2 title, 0x4 full rebind.
 */
public class TravelPassTitleBinding extends TravelPassTitleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The constructor's invalidateAll replaces this all-bits value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final TextView titleText;

    public TravelPassTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TravelPassTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 from mapBindings is the title view; the public constructor maps exactly one view.
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setProperties(BuyTravelPass2UiProperties properties) {
        this.properties = properties;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            // The bits are read and cleared together, so a setter that runs meanwhile keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BuyTravelPass2UiProperties properties = this.properties;
        String title = this.title;
        int dateColor = 0;
        // Mask 0x5 is properties or full rebind. Setting only the title leaves the flags at 0x2,
        // so the color is not reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            if (properties != null) {
                // With null properties, the color passed on stays 0.
                dateColor = properties.getDateColor();
            }
            BindingAdapters.setTextViewColor(this.titleText, dateColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The title is passed exactly as stored, including null.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
