/*
 * Declares the binding contract for a dialog with a single positive button, which the layout
 * supplies. Subclasses implement the setters over the protected fields: title, label, caption,
 * enabled flag, dialog and callback.
 */
package app.ui.binding;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import dialogs.DialogCallback;

public abstract class OptionDialogBase extends ViewDataBinding {

    public final Button positiveButton;

    protected int progress;
    /**
     * A primitive boolean, so it defaults to false and can never be null.
     */
    protected boolean enabled;
    protected String title;
    protected String label;
    protected String caption;
    protected Dialog dialog;
    protected DialogCallback listener;

    protected OptionDialogBase(Object componentObject, View root, int localFieldCount, Button positiveButton) {
        super(componentObject, root, localFieldCount);
        this.positiveButton = positiveButton;
    }

    public abstract void setTitle(String title);
    public abstract void setDialog(Dialog dialog);
    public abstract void setEnabled(boolean enabled);
    public abstract void setListener(DialogCallback listener);
    public abstract void setLabel(String label);
    public abstract void setCaption(String caption);

}
