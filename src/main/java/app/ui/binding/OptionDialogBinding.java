/*
 * Binds an option dialog layout: a caption, a message label, a progress bar, and a positive button
 * whose text and visibility follow the title. Setters store a value, OR a dirty bit and request a
 * rebind. executeBindings snapshots and clears the flags under the lock and applies only the
 * affected views. The full-invalidate bit 0x80 also attaches the click listener and the button
 * tint. A click on the button reaches onClick, which forwards the current dialog to the current
 * listener.
 */
package app.ui.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.BindingAdapters;
import callback.BindingClickListener;
import dialogs.DialogCallback;

public class OptionDialogBinding extends OptionDialogBase implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so none of the five views is looked up by id. All of them come from the bindings array
     * filled by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView messageView;
    private final ProgressBar progressBar;
    // listeners
    private final View.OnClickListener clickListener;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public OptionDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OptionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            );
        this.positiveButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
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
                // Only bit 0x80 passes the 0x80 mask. The listener and tint are therefore applied
                // after a full invalidation, not after single setter calls.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            // executeBindings does not test bit 0x2. The dialog is read when the button is
            // clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setListener(DialogCallback listener) {
        this.listener = listener;
        synchronized(this) {
            // The listener is likewise read only at click time, so a new listener takes effect
            // without a binding pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setCaption(String caption) {
        this.caption = caption;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progress = 0;
        boolean enabled = false;
        java.lang.String caption = null;
        java.lang.String title = null;
        java.lang.String label = null;
        int titleVisibility = 0;
        boolean titleEmpty = false;
        boolean titleIsNull = false;
        // Starts as true so that a null title counts as empty without calling equals.
        boolean titleNullOrEmpty = true;

        progress = this.progress;
        enabled = this.enabled;
        caption = this.caption;
        title = this.title;
        label = this.label;

        // Mask 0xa0 means title (0x20) or full invalidate (0x80). Bits 0x400 and 0x800 record a
        // non-null or null title in the local copy only and are never written back to mDirtyFlags.
        if ((dirtyFlags & 0xa0L) != 0) {
                // read title == null
            titleIsNull = (title) == (null);
            if((dirtyFlags & 0xa0L) != 0) {
                if(titleIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
            // The equals check runs only for a non-null title, guarded by bit 0x400.
            if((dirtyFlags & 0x400L) != 0 && title != null) {
                    // read title.equals("")
                titleEmpty = title.equals("");
            }

        if ((dirtyFlags & 0xa0L) != 0) {
                // hide the button when the title is null or empty
            if (!titleIsNull) {
                titleNullOrEmpty = titleEmpty;
            }
            if((dirtyFlags & 0xa0L) != 0) {
                dirtyFlags |= titleNullOrEmpty ? 0x200L : 0x100L;
            }
            // Worked cases: a null title keeps titleNullOrEmpty true, giving GONE. "" sets 0x400
            // and equals returns true, giving GONE. "OK" gives titleEmpty false and VISIBLE.
            titleVisibility = titleNullOrEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(positiveButton, title);
            this.positiveButton.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            this.positiveButton.setOnClickListener(clickListener);
            BindingAdapters.setIconTint(positiveButton, -967116);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(titleView, caption);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(messageView, label);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The enabled flag switches the progress bar between indeterminate and determinate
            // mode.
            this.progressBar.setIndeterminate(enabled);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Mask 0x81 re-applies the progress on bit 0x1 or on a full invalidation.
            this.progressBar.setProgress(progress);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        DialogCallback listener = this.listener;
        Dialog dialog = this.dialog;
        boolean hasListener = false;

        // The listener and dialog are read at click time. With no listener the click is ignored,
        // and a null dialog is passed through as is.
        hasListener = (listener) != (null);
        if (hasListener) {
            listener.onAccept(dialog);
        }
    }
}
