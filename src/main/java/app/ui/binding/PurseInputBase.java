/*
 * Declares the binding contract for an amount-entry screen. The layout supplies a positive button
 * and an amount input field. The subclass binds a BuyPurse1UiProperties object held in the
 * protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse1UiProperties;

public abstract class PurseInputBase extends ViewDataBinding {
    public final Button positiveButton;
    public final EditText amountInput;

    protected BuyPurse1UiProperties properties;

    protected PurseInputBase(Object componentObject, View root, int localFieldCount, Button mf_positiveButton, EditText mf_amountInput) {
        super(componentObject, root, localFieldCount);
        this.positiveButton = mf_positiveButton;
        this.amountInput = mf_amountInput;
    }

    public abstract void setProperties(BuyPurse1UiProperties properties);
}
