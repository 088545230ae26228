/*
 * Declares the binding contract for a progress dialog. The layout supplies a message text view and
 * a progress bar. The subclass stores the title, label, caption, progress value, dialog and
 * listener in the protected fields. The shown subclass writes the title into messageText and uses
 * progress as the bar's maximum.
 */
package app.ui.binding;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dialogs.DialogListener;

public abstract class ProgressDialogBase extends ViewDataBinding {

    public final TextView messageText;
    public final ProgressBar progressBar;

    protected int progress;
    protected String title;
    protected String label;
    protected String caption;
    protected DialogListener listener;
    protected Dialog dialog;

    protected ProgressDialogBase(Object componentObject, View root, int localFieldCount, TextView messageText, ProgressBar progressBar) {
        super(componentObject, root, localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    public abstract void setTitle(String negativeText);

    public abstract void setDialog(Dialog dialog);

    public abstract void setProgress(int progress);

    public abstract void setListener(DialogListener listener);

    public abstract void setLabel(String message);

    public abstract void setCaption(String caption);

}
