/*
 * Shows a movement group's date on one text view colored by the movements properties. Each setter
 * stores its variable, sets its dirty bit under the lock and requests a rebind. executeBindings
 * then applies only the color or only the date, depending on which bits it took, and applies both
 * after invalidateAll.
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
import model.MovementGroup;

import es.valsatra.clients.ctb.scr.common.data.ui.MovementsUiProperties;

import org.joda.time.LocalDate;

/**
 * Binds a MovementGroup's date and the properties' text color onto one value view. Bits: 1
 * properties, 2 item, 4 full rebind.
 */
public class MovementsItemBinding extends MovementsItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // The group indicator is found by view id into slot 2 of three and becomes the base
        // class's iconView; slots 0 and 1 are the root layout and the value view.
        VIEW_ID_MAP.put(IdRes.group_indicator, 2);
    }

    // views
    private final RelativeLayout rootLayout;
    private final TextView valueView;
    // invalidate
    private long mDirtyFlags = -1L;

    public MovementsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private MovementsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView = (TextView) bindings[1];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step leaves any bit set by a setter
            // during this pass for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // properties
        MovementsUiProperties movementsProperties = this.movementsProperties;
        // item
        MovementGroup movementsItem = this.movementsItem;
        // properties props
        int propertiesTextColor = 0;
        // item props
        LocalDate itemDate = null;

        // Mask 5 is properties (1) or full rebind (4); with null properties the color passed is 0.
        if ((dirtyFlags & 5) != 0) {

            if (movementsProperties != null) {
                // read movementsProperties.textColor
                propertiesTextColor = movementsProperties.getTextColor();
            }
        }
        // Mask 6 is item (2) or full rebind (4); a null item passes a null date to
        // setLocalizedDate.
        if ((dirtyFlags & 6) != 0) {

            if (movementsItem != null) {
                // read movementsItem.date
                itemDate = movementsItem.getDate();
            }
        }
        // batch finished
        if ((dirtyFlags & 5) != 0) {

            BindingAdapters.setTextViewColor(this.valueView, propertiesTextColor);
        }
        if ((dirtyFlags & 6) != 0) {

            BindingAdapters.setLocalizedDate(this.valueView, itemDate);
        }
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
            // Replaces any pending bits with 4, which alone satisfies both masks in
            // executeBindings.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ever handled.
        return false;
    }

    @Override
    public void setItem(MovementGroup item) {
        this.movementsItem = item;
        synchronized (this) {
            // Setting an item marks bit 2, so only the date is reapplied; the color stays as the
            // last pass left it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setProperties(MovementsUiProperties properties) {
        this.movementsProperties = properties;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
}
