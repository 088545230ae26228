/*
 * Abstract data binding base for the language layout that holds its spinner and label views, plus
 * the adapter and properties that a subclass writes into them when it implements the two setters
 * and its rebind logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.LanguageUiProperties;

public abstract class LanguageSpinnerBinding extends ViewDataBinding {

    public final AppCompatSpinner spinner;

    public final TextView label;

    /**
     * Written by the subclass setters and read back in the subclass's executeBindings.
     */
    protected ArrayAdapter adapter;
    protected LanguageUiProperties properties;

    protected LanguageSpinnerBinding(Object bindingComponent, View root, int localFieldCount, AppCompatSpinner spinner, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
        this.label = label;
    }

    public abstract void setAdapter(ArrayAdapter adapter);

    public abstract void setProperties(LanguageUiProperties properties);

}
