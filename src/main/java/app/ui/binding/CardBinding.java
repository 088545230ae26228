/*
 * Concrete binding for the card layout. Each setter stores its value, ORs a dedicated dirty bit
 * and requests a rebind: title 0x1, description 0x4, primary listener 0x8, secondary listener
 * 0x10, footer 0x20. invalidateAll uses 0x40. executeBindings takes and clears the flags under the
 * lock. It then updates only the views whose own bit or the invalidate bit is set: three text
 * views and the click listeners on two container layouts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.IdRes;

public class CardBinding extends CardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(IdRes.cardIcon, 6);
        sViewsWithIds.put(IdRes.cardContent, 7);
    }
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout primaryContainer;
    private final LinearLayout secondaryContainer;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[7]
            );
        // Clears the tags of the views that were located without ids. iconView and contentLayout,
        // found by id, are left untouched.
        this.descriptionView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryContainer = (LinearLayout) bindings[2];
        this.primaryContainer.setTag(null);
        this.secondaryContainer = (LinearLayout) bindings[4];
        this.secondaryContainer.setTag(null);
        this.titleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x40, so the first pass applies every text and listener, including
        // null values.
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setFooter(String footer) {
        this.footer = footer;
        synchronized(this) {
            // Bit 0x20 combined with 0x40 forms the 0x60 mask checked for the footer.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setDescription(String description) {
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String title = null;
        java.lang.String description = null;
        android.view.View.OnClickListener primaryClickListener = null;
        android.view.View.OnClickListener secondaryClickListener = null;
        java.lang.String footer = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        title = this.title;
        description = this.description;
        primaryClickListener = this.primaryClickListener;
        secondaryClickListener = this.secondaryClickListener;
        footer = this.footer;
        // Works from the snapshot taken above. A setter called during this pass sets a fresh bit
        // and requests another rebind, so its change is not lost.
        long dirtyFlagsBuffer = dirtyFlags;
        // Example: after setTitle and setFooter the snapshot is 0x21. The results 0x21 & 0x44,
        // 0x21 & 0x48 and 0x21 & 0x50 are all zero. 0x21 & 0x41 is 0x1 and 0x21 & 0x60 is 0x20, so
        // only the title and footer views change.
        if ((dirtyFlagsBuffer & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlagsBuffer & 0x48L) != 0) {
            // The listeners go on the container layouts rather than the text views. Passing null
            // clears a previously set listener.
            this.primaryContainer.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlagsBuffer & 0x50L) != 0) {
            this.secondaryContainer.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlagsBuffer & 0x41L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirtyFlagsBuffer & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, footer);
        }
    }
}
