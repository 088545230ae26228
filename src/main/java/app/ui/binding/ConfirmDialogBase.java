/*
 * Declares the binding contract for a two-button confirmation dialog. The layout supplies the
 * positive and negative buttons. A subclass stores the texts, the dialog and the action handler in
 * the protected fields and implements the setters that rebind the views. The stored dialog and
 * handler are what a button click hands back.
 */
package app.ui.binding;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import dialogs.DialogActions;

public abstract class ConfirmDialogBase extends ViewDataBinding {

    /**
     * Assigned once in the constructor from views the subclass pulls out of the inflated layout.
     */
    public final Button positiveButton;
    public final Button negativeButton;

    protected Boolean enabled;
    protected String title;
    protected String label;
    protected String caption;
    protected String message;
    protected DialogActions listener;
    protected Dialog dialog;

    protected ConfirmDialogBase(Object componentObject, View root, int localFieldCount, Button positiveButton, Button negativeButton) {
        super(componentObject, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public abstract void setTitle(String negativeText);

    public abstract void setMessage(String caption);

    public abstract void setDialog(Dialog dialog);

    public abstract void setModel(DialogActions listener);

    public abstract void setLabel(String message);

    public abstract void setCaption(String caption);

}
