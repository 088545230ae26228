/*
 * Binds the progress dialog's texts and progress bar with a dirty-bit scheme. The title, caption,
 * progress and label setters each set one bit and request a rebind. executeBindings then updates
 * only the matching views, or all of them when the full-refresh bit 64 is set. The dialog and
 * listener setters only store their values and mark nothing dirty, so they never cause a rebind. A
 * null or empty title hides messageText.
 */
package app.ui.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dialogs.DialogListener;

public class ProgressDialogBinding extends ProgressDialogBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;
    private final TextView captionText;
    private final TextView labelText;
    /**
     * Bits are 2 title, 4 caption, 16 progress, 32 label and 64 full refresh. Each mask in
     * executeBindings pairs one of them with 64.
     */
    private long mDirtyFlags;

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
       // Maps five views at indices 0 to 4: root layout, caption text, label text, progress bar
       // and message text.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setDialog(Dialog dialog) {
        // The dialog is stored only, with no dirty bit and no rebind, because no view shows it.
        this.dialog = dialog;
    }

    @Override
    public void setProgress(int progress) {
       this.progress = progress;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setListener(DialogListener listener) {
        // The listener is likewise stored without marking anything dirty.
        this.listener = listener;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = this.title;
        String caption = this.caption;
        int progress = this.progress;
        String label = this.label;
        boolean titleNull = (dirtyFlags & 66L) != 0L && title == null;
        if ((dirtyFlags & 66L) != 0L) {
            if (titleNull) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }

        // A zero maximum hides the progress bar
        boolean progressZero = (dirtyFlags & 80L) != 0L && progress == 0;
        if ((dirtyFlags & 80L) != 0L) {
            if (progressZero) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }

        // Bit 512 (0x200) is set above only for a non-null title, so this tests for an empty
        // string. With the null case below, null or "" hides messageText and any other title shows
        // it.
        boolean hideTitle = (dirtyFlags & 512L) != 0L && title != null && title.equals("");
        if ((dirtyFlags & 66L) != 0L) {
            if (titleNull) {
                hideTitle = true;
            }

            if ((dirtyFlags & 66L) != 0L) {
                if (hideTitle) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 66L) != 0L) {
            // The text is still applied when the view is hidden, so the view always holds the
            // current title.
            this.messageText.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.messageText, title);
        }

        if ((dirtyFlags & 68L) != 0L) {
            TextViewBindingAdapter.setText(captionText, caption);
        }

        if ((dirtyFlags & 96L) != 0L) {
            TextViewBindingAdapter.setText(labelText, label);
        }

        if ((dirtyFlags & 80L) != 0L) {
            this.progressBar.setVisibility(progressZero ? View.GONE : View.VISIBLE);
            // The progress value becomes the bar's maximum, not its position. For example,
            // setProgress(5) shows the bar with a maximum of 5.
            this.progressBar.setMax(progress);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 64, which every mask in executeBindings contains, so the next pass refreshes
            // all views.
            mDirtyFlags = 64L;
        }

        requestRebind();
    }
    private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (ProgressBar) bindings[3]);
        // All bits start set until invalidateAll narrows them to the full-refresh bit.
        mDirtyFlags = -1L;

        messageText.setTag(null);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        captionText = (TextView) bindings[1];
        captionText.setTag(null);

        labelText = (TextView) bindings[2];
        labelText.setTag(null);

        progressBar.setTag(null);
        setRootTag(root);
        // Runs after all view fields are set because the rebind it schedules reads them.
        invalidateAll();
    }
}
