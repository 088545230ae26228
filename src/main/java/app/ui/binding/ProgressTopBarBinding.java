/*
 * Abstract binding holding a progress value and an indeterminate flag, each changed only through a
 * setter that a subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressTopBarBinding extends ViewDataBinding {
    protected int progress;
    protected boolean indeterminate;

    /**
     * Passes all three arguments unchanged to ViewDataBinding.
     */
    protected ProgressTopBarBinding(Object obj, View view, int count) {
        super(obj, view, count);

    }

    public abstract void setProgress(int progress);

    public abstract void setIndeterminate(boolean indeterminate);
}
