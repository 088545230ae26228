/*
 * Abstract binding for an info screen. It exposes the message text view and toolbar, and keeps the
 * action state and display properties that implementations receive through the two abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import model.ActionState;

import es.valsatra.clients.ctb.scr.common.data.ui.InfoUiProperties;

public abstract class InfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * These hold the values passed to the setters, for an implementation to bind.
     */
    protected ActionState mInfoItem;
    protected InfoUiProperties mInfoProperties;

    protected InfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    public abstract void setInfoItem(ActionState infoItem);

    public abstract void setInfoProperties(InfoUiProperties infoProperties);
}
