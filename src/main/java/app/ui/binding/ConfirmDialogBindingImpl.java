/*
 * Binds the confirmation dialog's inherited fields to its views with a dirty-bit scheme. Each of
 * the seven setters stores a value, sets one bit and requests a rebind. executeBindings clears the
 * flags under the lock and updates only the views whose bit, or the full-refresh bit 128, is set.
 * Clicks on the two buttons come back through onClick, which hands the current dialog to the
 * action handler. A null or empty button text hides that button, and the cancelable flag controls
 * the progress bar.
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

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;
    private final TextView titleTextView;
    private final TextView messageTextView;
    private final ProgressBar progressBar;
    private final View.OnClickListener mPositiveListener;
    private final View.OnClickListener mNegativeListener;
    /**
     * Bits are 1 model, 2 cancelable, 4 title, 8 positive text, 16 dialog, 32 negative text, 64
     * message and 128 full refresh. The field is read and written under synchronized(this).
     */
    private long mDirtyFlags;

    public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps six views into the bindings array at indices 0 to 5: root layout, two text views,
        // progress bar and the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 4 pairs with 128 in mask 132, which drives confirmButton's text and visibility.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.mMessage = message;
        synchronized(this) {
            // Bit 64 pairs with 128 in mask 192, which drives cancelButton's text and visibility.
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // No view mask includes bit 16; the dialog only matters when onClick passes it to the
            // handler.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setModel(DialogActions model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 1 is likewise absent from every view mask, since the handler is read at click
            // time.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setCancelable(Boolean cancelable) {
        this.mCancelable = cancelable;
        synchronized(this) {
            // Bit 2 is the only setter bit in mask 130, so this is the one setter that updates the
            // progress bar.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setPositiveText(String positiveText) {
        this.mPositiveText = positiveText;
        synchronized(this) {
            // Bit 8 (mask 136) sends this text to messageTextView.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setNegativeText(String negativeText) {
        this.mNegativeText = negativeText;
        synchronized(this) {
            // Bit 32 (mask 160) sends this text to titleTextView.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewId, View it) {
        // Id 1 belongs to the confirm listener and id 2 to the cancel listener. A null handler
        // makes the click a no-op, and the dialog is passed even when null.
        switch (viewId) {
            case 1:
                Dialog clickedDialog = this.mDialog;
                DialogActions actions = this.mModel;
                if (actions != null) {
                    actions.onPositive(clickedDialog);
                }
                break;
            case 2:
                clickedDialog = this.mDialog;
                actions = this.mModel;
                if (actions != null) {
                    actions.onNegative(clickedDialog);
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // pass sets a fresh bit and requests another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean cancelable = this.mCancelable;
        // The locals are named after the view they fill, not the field they read. mTitle goes to
        // confirmButton, mMessage to cancelButton, mPositiveText to messageTextView and
        // mNegativeText to titleTextView.
        String positiveText = this.mTitle;
        String messageText = this.mPositiveText;
        String titleText = this.mNegativeText;
        String negativeText = this.mMessage;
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

        boolean positiveTextEmpty = ((dirtyFlags & 132L) != 0L) && (positiveText == null);
        if ((dirtyFlags & 132L) != 0L) {
            if (positiveTextEmpty) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        }

        boolean otherNegativeViewInvisible = ((dirtyFlags & 192L) != 0L) && (negativeText == null);
        if ((dirtyFlags & 192L) != 0L) {
            if (otherNegativeViewInvisible) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }

        // Bit 65536 (0x10000) is set above only for a non-null positiveText, so equals never sees
        // null. With the null case folded in below, null or "" hides confirmButton. Example:
        // mTitle of "OK" leaves hidePositive false, so the button stays VISIBLE.
        boolean hidePositive = (dirtyFlags & 65536L) != 0L && positiveText != null && positiveText.equals("");
        // The same rule applies to negativeText and cancelButton, gated by bit 256 (0x100).
        boolean hideNegative = (dirtyFlags & 256L) != 0L && negativeText != null && negativeText.equals("");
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

        boolean positiveButtonHidden;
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
        } else {
            positiveButtonHidden = false;
        }

        if ((dirtyFlags & 132L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmButton, positiveText);
            this.confirmButton.setVisibility(positiveButtonHidden ? View.GONE : View.VISIBLE);
        }

        // Listeners and the constant tint depend on no bound value, so they are set only on a full
        // refresh.
        if ((dirtyFlags & 128L) != 0L) {
            this.confirmButton.setOnClickListener(this.mPositiveListener);
            BindingAdapters.setIconTint(this.confirmButton, -967116);
            cancelButton.setOnClickListener(this.mNegativeListener);
            BindingAdapters.setIconTint(cancelButton, -967116);
        }

        if ((dirtyFlags & 192L) != 0L) {
            TextViewBindingAdapter.setText(cancelButton, negativeText);
            cancelButton.setVisibility(negativeTextViewVisibleInt);
        }

        if ((dirtyFlags & 160L) != 0L) {
            TextViewBindingAdapter.setText(titleTextView, titleText);
        }

        if ((dirtyFlags & 136L) != 0L) {
            TextViewBindingAdapter.setText(messageTextView, messageText);
        }

        if ((dirtyFlags & 130L) != 0L) {
            this.progressBar.setVisibility(cancelableViewVisibleInt);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites pending bits instead of ORing. Bit 128 is in every mask, so no view
            // update is skipped.
            this.mDirtyFlags = 128L;
        }

        requestRebind();
    }

    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[5]);
        // All bits start set; invalidateAll at the end narrows this to 128.
        mDirtyFlags = -1L;

        this.confirmButton.setTag(null);
        cancelButton.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        this.messageTextView = (TextView) bindings[2];
        this.messageTextView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);

        // Registers this binding on the root view so it can be found from that view.
        setRootTag(root);
        // The ids 1 and 2 passed here select the branches in onClick.
        this.mPositiveListener = new BindingClickListener(this, 1);
        this.mNegativeListener = new BindingClickListener(this, 2);
        // Called last because the requested rebind reads the view fields assigned above.
        invalidateAll();
    }
}
