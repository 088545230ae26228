/*
 * Shows one Bitmap in a TouchImageView under a toolbar. setBitmap stores the image and marks bit
 * 1, and invalidateAll marks bit 2. Each queued rebind runs executeBindings, which passes the
 * current bitmap to BindingAdapters.setImage when either bit is set.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eus.ctb.barikapp.R;
import app.bindingadapters.BindingAdapters;

import eus.ctb.barikapp.views.TouchImageView;

public class BitmapBindingImpl extends BitmapBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // The toolbar is found by view id into slot 2 of the three-slot array from mapBindings;
        // slots 0 and 1 are the root layout and the image view.
        VIEW_ID_MAP.put(R.id.toolbar, 2);
    }

    // views
    private final LinearLayout rootLayout;
    private final TouchImageView imageView;
    // invalidate
    private long mDirtyFlags = -1L;

    public BitmapBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private BitmapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (eus.ctb.barikapp.views.TouchImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a setBitmap arriving during this pass
        // leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // bitmap
        Bitmap bitmap = this.bitmap;

        // 0x3 covers setBitmap (0x1) and a full invalidate (0x2); a null bitmap is still handed to
        // setImage.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setImage(this.imageView, bitmap);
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
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
}
