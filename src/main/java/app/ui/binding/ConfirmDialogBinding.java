/*
 * Abstract data-binding base for a confirmation dialog layout. It exposes the confirm and cancel
 * buttons as public fields and holds the title, message, button texts, cancelable flag, the Dialog
 * and a DialogActions model. Each of these values is supplied through an abstract setter
 * implemented by a subclass; this class only stores them and performs no binding itself.
 */
package app.ui.binding;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import dialogs.DialogActions;

public abstract class ConfirmDialogBinding extends androidx.databinding.ViewDataBinding {
    public final Button confirmButton;
    public final android.widget.Button cancelButton;
    protected String mTitle;
    protected Boolean mCancelable;
    protected Dialog mDialog;
    protected String mMessage;
    protected DialogActions mModel;
    protected String mPositiveText;
    protected String mNegativeText;

    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, android.widget.Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
    public abstract void setTitle(String Title);
    public abstract void setMessage(String Message);
    public abstract void setDialog(Dialog Dialog);
    public abstract void setModel(DialogActions Model);
    public abstract void setCancelable(Boolean Cancelable);
    public abstract void setPositiveText(String PositiveText);
    public abstract void setNegativeText(String NegativeText);
}
