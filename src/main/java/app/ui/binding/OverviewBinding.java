/*
 * Abstract base for an overview binding. It holds two buttons, an actions layout and a title view
 * supplied by a subclass, plus four bound values: subtitle, properties, selection and progress
 * state. Callers change these values through the four abstract setters, which subclasses
 * implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cards.BarikCardInfo;
import app.presenter.CardOptionsFragment;
import es.valsatra.clients.ctb.scr.common.data.ui.OverviewUiProperties;

public abstract class OverviewBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout actionsLayout;
    public final TextView titleView;
    protected String subtitle;
    /**
     * The four bound values start out null, because nothing here initializes them.
     */
    protected OverviewUiProperties properties;
    protected CardOptionsFragment selection;
    protected BarikCardInfo progressState;

    protected OverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton, Button secondaryButton, LinearLayout actionsLayout, TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionsLayout = actionsLayout;
        this.titleView = titleView;
    }
    public abstract void setSubtitle(String subtitle);
    public abstract void setProperties(OverviewUiProperties properties);
    public abstract void setSelection(CardOptionsFragment selection);
    public abstract void setProgressState(BarikCardInfo progressState);

}
