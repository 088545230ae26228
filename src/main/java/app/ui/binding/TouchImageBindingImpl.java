/*
 * Binds a layout whose only view, the root, is a TouchImageView. The binding has no variables and
 * no included layouts, so a pass only clears the flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eus.ctb.barikapp.views.TouchImageView;

public class TouchImageBindingImpl extends TouchImageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1;

    public TouchImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot is mapped; with no ids or includes, slot 0 holds the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
@Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is all that marks this binding as up to date.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private TouchImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TouchImageView) bindings[0]
            );
        // This clears the tag of the inherited image view, which is the same view as the root
        // tagged on the next line.
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
