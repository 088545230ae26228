/*
 * Binds a screen made of a toolbar, a frame layout and an included progress bar. The constructor
 * maps five view slots, passes the frame layout and toolbar to the base, and registers the include
 * as a child. Each binding pass snapshots the flags, sets the progress bar to 4 and indeterminate
 * when a full refresh is pending, and then runs the include's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.IdRes;
import app.common.LayoutRes;

import es.valsatra.clients.ctb.scr.common.data.ui.Messages;

public class MessagesScreenBinding extends MessagesToolbarBinding {

    /**
     * The progress_top_bar include sits in slot 1, and its binding goes in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludesViewsBinding =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sIncludesViews;

    static {
        sIncludesViewsBinding.setIncludes(1, new String[] {"progress_top_bar"}, new int[] {2},
                new int[] {LayoutRes.progress_top_bar});
        // The toolbar and the frame layout are found by id, in slots 3 and 4.
        sIncludesViews = new SparseIntArray();
        sIncludesViews.put(IdRes.toolbar, 3);
        sIncludesViews.put(IdRes.frame_layout, 4);
    }

    /**
     * Bit 0x2 is the full-refresh bit set by invalidateAll; -1 makes the first pass a full one.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final ProgressTopBarBinding includedLayoutProgress;

    public MessagesScreenBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludesViewsBinding, sIncludesViews));
    }
    private MessagesScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (the frame layout) and slot 3 (the toolbar) go to the base class; the local field
        // count is 0.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.includedLayoutProgress = (ProgressTopBarBinding) bindings[2];
        setContainedBinding(this.includedLayoutProgress);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object v, int bindingCompId) {
        return false;
    }

    @Override
    public void setMessages(Messages value) {
        this.messages = value;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsVal;
        synchronized (this) {
            dirtyFlagsVal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only a full refresh pushes the progress values.
        if ((dirtyFlagsVal & 0x2L) != 0) {
            includedLayoutProgress.setProgress(4);
            includedLayoutProgress.setIndeterminate(true);
        }
        ViewDataBinding.executeBindingsOn(includedLayoutProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so callers wait for both bindings.
        if (includedLayoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The include is invalidated too, so both bindings redraw on the next pass.
        includedLayoutProgress.invalidateAll();
        requestRebind();
    }
}
