/*
 * Binds the confirmation dialog's texts and click handling to its views using a dirty-bit scheme.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and updates only the views whose bit, or the
 * full-refresh bit 128, is set. The two button listeners route clicks through onClick, which reads
 * the current dialog and handler at click time. The constructor maps the layout, installs the
 * listeners and calls invalidateAll so the first pass binds everything.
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

import app.bindingadapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import dialogs.DialogActions;
import callback.BindingClickListener;

public class ConfirmDialogBaseImpl extends ConfirmDialogBase implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;
    private final TextView titleTextView;
    private final TextView messageTextView;
    private final ProgressBar progressBar;
    private final View.OnClickListener mPositiveListener;
    private final View.OnClickListener mNegativeListener;
    /**
     * Bits are 1 model, 4 title, 8 label, 16 dialog, 32 caption, 64 message and 128 full refresh,
     * and bit 2 is tested with 128 for the progress bar. Higher bits are only set on the local
     * copy inside executeBindings. The field is read and written under synchronized(this).
     */
    private long mDirtyFlags;

    public ConfirmDialogBaseImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped into the bindings array at indices 0 to 5: root layout, two text
        // views, progress bar and the two buttons, in the order the private constructor casts
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            // Bit 4 pairs with 128 in mask 132, which drives the positive button's text and
            // visibility. The bit is set under the lock before requestRebind so the next pass sees
            // it.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMessage(String title) {
        this.message = title;
        synchronized(this) {
            // Bit 64 pairs with 128 in mask 192, which drives the negative button's text and
            // visibility.
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            // No view mask contains bit 16, so setting the dialog changes no view; only onClick
            // reads it.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setModel(DialogActions listener) {
        this.listener = listener;
        synchronized(this) {
            // Like the dialog bit, bit 1 gates no view update, because the handler is read when a
            // button is pressed.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            // Bit 8 (mask 136) sends the label to messageTextView.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
        synchronized (this) {
            // Bit 32 (mask 160) sends the caption to titleTextView.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewId, View it) {
        // Id 1 comes from the positive listener and id 2 from the negative one. With no handler
        // set the click is dropped, while a null dialog is passed on as is.
        switch (viewId) {
            case 1:
                Dialog clickedDialog = this.dialog;
                DialogActions actions = this.listener;
                if (actions != null) {
                    actions.onPositive(clickedDialog);
                }
                break;
            case 2:
                clickedDialog = this.dialog;
                actions = this.listener;
                if (actions != null) {
                    actions.onNegative(clickedDialog);
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs during the pass
            // sets a fresh bit for the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean cancelable = this.enabled;
        String title = this.title;
        String label = this.label;
        String caption = this.caption;
        String message = this.message;
        int cancelableViewVisibleInt = 0;
        // The progress bar is hidden unless the boxed flag unboxes to true
        boolean cancelableViewInvisible = ((dirtyFlags & 130L) != 0L) && !ViewDataBinding.safeUnbox(cancelable);
        if ((dirtyFlags & 130L) != 0L) {
            if (cancelableViewInvisible) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            cancelableViewVisibleInt = cancelableViewInvisible ? View.GONE : View.VISIBLE;
        }

        boolean positiveTextEmpty = ((dirtyFlags & 132L) != 0L) && (title == null);
        if ((dirtyFlags & 132L) != 0L) {
            if (positiveTextEmpty) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        }

        boolean otherNegativeViewInvisible = ((dirtyFlags & 192L) != 0L) && (message == null);
        if ((dirtyFlags & 192L) != 0L) {
            if (otherNegativeViewInvisible) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }

        // Bit 65536 (0x10000) is set above only when the title is non-null, so equals never sees
        // null. With the null case folded in below, a null or empty title hides the positive
        // button. Example: a title of "" gives positiveTextEmpty false and sets 0x10000, so
        // hidePositive becomes true and the button goes GONE.
        boolean hidePositive = (dirtyFlags & 65536L) != 0L && title != null && title.equals("");
        // The same rule applies to the message and the negative button, gated by bit 256 (0x100),
        // which is set only for a non-null message.
        boolean hideNegative = (dirtyFlags & 256L) != 0L && message != null && message.equals("");
        int negativeTextViewVisibleInt = 0;
        if ((dirtyFlags & 192L) != 0L) {
            if (otherNegativeViewInvisible) {
                hideNegative = true;
            }

            if ((dirtyFlags & 192L) != 0L) {
                if (hideNegative) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            negativeTextViewVisibleInt = hideNegative ? View.GONE : View.VISIBLE;
        }

        boolean positiveButtonHidden = false;
        if ((dirtyFlags & 132L) != 0L) {
            if (positiveTextEmpty) {
                hidePositive = true;
            }

            if ((dirtyFlags & 132L) != 0L) {
                if (hidePositive) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            positiveButtonHidden = hidePositive;
        }

        // Listeners and the constant icon tint do not depend on any bound value, so they are
        // applied only on a full refresh.
        if ((dirtyFlags & 128L) != 0L) {
            this.positiveButton.setOnClickListener(this.mPositiveListener);
            BindingAdapters.setIconTint(this.positiveButton, -967116);
            negativeButton.setOnClickListener(this.mNegativeListener);
            BindingAdapters.setIconTint(negativeButton, -967116);
        }

        if ((dirtyFlags & 132L) != 0L) {
            // The text is still applied when the button is then hidden, so its text always matches
            // the current title.
            TextViewBindingAdapter.setText(this.positiveButton, title);
            this.positiveButton.setVisibility(positiveButtonHidden ? View.GONE : View.VISIBLE);
        }

        if ((dirtyFlags & 192L) != 0L) {
            TextViewBindingAdapter.setText(negativeButton, message);
            negativeButton.setVisibility(negativeTextViewVisibleInt);
        }

        if ((dirtyFlags & 160L) != 0L) {
            TextViewBindingAdapter.setText(titleTextView, caption);
        }

        if ((dirtyFlags & 136L) != 0L) {
            TextViewBindingAdapter.setText(messageTextView, label);
        }

        if ((dirtyFlags & 130L) != 0L) {
            progressBar.setVisibility(cancelableViewVisibleInt);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a rebind is still owed.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 128 is in every mask executeBindings checks, so
            // the bits it replaces are still covered.
            this.mDirtyFlags = 128L;
        }

        requestRebind();
    }

    private ConfirmDialogBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[5]);
        // All bits start set until invalidateAll below narrows the flags to the full-refresh bit.
        mDirtyFlags = -1L;
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        titleTextView = (TextView) bindings[1];
        titleTextView.setTag(null);
        messageTextView = (TextView) bindings[2];
        messageTextView.setTag(null);
        progressBar = (ProgressBar) bindings[3];
        progressBar.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Ids 1 and 2 select the positive and negative branches in onClick.
        mPositiveListener = new BindingClickListener(this, 1);
        mNegativeListener = new BindingClickListener(this, 2);
        // Must run last, after every view field is assigned, because the rebind it requests reads
        // those fields.
        invalidateAll();
    }
}
