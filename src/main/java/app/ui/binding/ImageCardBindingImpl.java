/*
 * Binds a layout whose root is a CardView holding a TouchImageView, and no values flow into the
 * views. The constructor maps the two views, and binding passes only clear the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.IdRes;

import eus.ctb.barikapp.views.TouchImageView;

public class ImageCardBindingImpl extends ImageCardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The image has no binding tag, so it is found by id and stored in slot 1; the root card is
     * slot 0.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(IdRes.touch_image, 1);
    }

    /**
     * The flags only track whether a pass is pending; executeBindings clears them and pushes
     * nothing, because no view takes a bound value.
     */
    private long dirtyFlags = -1L;

    public ImageCardBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object v, int bindingCompId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ImageCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TouchImageView) bindings[1]
                , (CardView) bindings[0]);
        // The root card's binding tag is cleared once it has been mapped.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
