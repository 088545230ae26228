/*
 * Binds a layout that has no data variables. It maps two views, a root RelativeLayout and an
 * expandable list found by its receiptList id, and exposes the list through the superclass.
 * Binding passes only clear the dirty flag, because nothing is bound to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.common.IdRes;

/**
 * ExpandableListContainerBinding holds the rebindable data for a layout
 */
public class ExpandableListContainerBinding extends ExpandableListBinding {
  private static final ViewDataBinding.IncludedLayouts includeIds;



  static {
      includeIds = null;
    }

    /**
     * The list found by id takes slot 1, the slot the private constructor passes to the
     * superclass.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.receiptList, 1);
    }

    private final RelativeLayout container;

    private long dirtyFlags = -1;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

@Override
    protected void executeBindings() {
        // With no variables, a pass has nothing to apply and only clears the flag set by
        // invalidateAll.
        synchronized(this) {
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

private ExpandableListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (ExpandableListView) bindings[1]
      );
      // Slot 0 is the root container, which keeps its tag cleared after mapping.
      this.container = (RelativeLayout) bindings[0];
      this.container.setTag(null);
      setRootTag(root);
      // This runs last so the first pass is scheduled only after every field is assigned.
      invalidateAll();
  }
    public ExpandableListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includeIds, viewsWithIds));
    }
}
