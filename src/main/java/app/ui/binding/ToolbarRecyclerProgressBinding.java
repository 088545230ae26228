/*
 * Binds a toolbar and recycler view layout that contains an included progress bar. It has no data
 * variables. A full invalidation sets the progress bar's values and runs the child binding after
 * them. The toolbar and recycler view are found by id and exposed through the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.IdRes;
import app.common.LayoutRes;

/**
 * ToolbarRecyclerProgressBinding holds the rebindable data for a layout
 */
public class ToolbarRecyclerProgressBinding extends ToolbarRecyclerBinding {

    /**
     * Five slots are mapped, and the progress_top_bar include fills slot 2, nested under the view
     * in slot 1, which becomes relativeContainer.
     */
    private static final ViewDataBinding.IncludedLayouts includeIds;

    static {
        includeIds = new ViewDataBinding.IncludedLayouts(5);
        includeIds.setIncludes(1
                , new String[]{"progress_top_bar"}
                , new int[]{2}
                , new int[]{LayoutRes.progress_top_bar});
    }

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.toolbar, 3);
        viewsWithIds.put(IdRes.recyclerView, 4);
    }

    private final LinearLayout linearContainer;
    private final ProgressTopBarBinding progressBar;
    private final RelativeLayout relativeContainer;
    private long dirtyFlags = -1;

    public ToolbarRecyclerProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includeIds, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the progress values are pushed on a full
        // invalidation only.
        if ((dirtyFlags & 0x1L) != 0) {
            progressBar.setProgress(1);
            progressBar.setIndeterminate(true);
        }
        // The child binding runs after its values are set here, so it shows them in the same pass.
        executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress bar counts as pending for this binding too.
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full refresh covers both bindings.
        progressBar.invalidateAll();
        requestRebind();
    }

    private ToolbarRecyclerProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (Toolbar) bindings[3]
        );
        this.linearContainer = (LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        this.relativeContainer = (RelativeLayout) bindings[1];
        this.relativeContainer.setTag(null);
        this.progressBar = (ProgressTopBarBinding) bindings[2];
        setContainedBinding(this.progressBar);
        setRootTag(root);
        // This must follow the assignment of progressBar because invalidateAll dereferences it.
        invalidateAll();
    }
}
