/*
 * Binds the messages layout. Its only dynamic work is setting the included progress top bar to
 * step 3 with indeterminate off on a full refresh. The toolbar and the fragment container go to
 * MessagesBaseBinding, and invalidateAll, hasPendingBindings and executeBindings each also reach
 * the included bar's binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.common.IdRes;
import eus.ctb.barikapp.R;
import es.valsatra.clients.ctb.scr.common.data.ui.Messages;

public class MessagesBinding extends MessagesBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 5 slots. progress_top_bar is included under slot 1 with its binding in slot 2.
        // The toolbar and the fragment container have ids only, sit in slots 3 and 4, and go to the base
        // class.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"progress_top_bar"}, new int[]{2}, new int[]{R.layout.progress_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.toolbar, 3);
        sViewsWithIds.put(IdRes.frame_layout, 4);
    }
    /**
     * Only bit 0x2 is used, as the full-refresh bit. The starting value -1 keeps every bit set
     * until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout contentLayout;
    private final LinearLayout rootLayout;
    private final ProgressTopBarBinding progressTopBar;

    public MessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes container and slot 3 becomes toolbar in the base class.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressTopBar = (ProgressTopBarBinding) bindings[2];
        setContainedBinding(this.progressTopBar);
        setRootTag(root);
        // Runs after progressTopBar is assigned because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setMessages(Messages Messages) {
        this.messages = Messages;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh writes the top bar's state. These calls mark the child dirty, and
        // executeBindingsOn below applies them in the same pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.progressTopBar.setProgress(3);
            this.progressTopBar.setIndeterminate(false);
        }
        executeBindingsOn(progressTopBar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        progressTopBar.invalidateAll();
        requestRebind();
    }



}
