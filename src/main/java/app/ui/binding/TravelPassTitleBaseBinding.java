package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass2UiProperties;

/**
 * Base for a row of the start-date spinner of the travel-pass purchase: one title, colored by the
 * screen's properties.
 */
public abstract class TravelPassTitleBaseBinding extends ViewDataBinding {
    protected BuyTravelPass2UiProperties properties;
    protected String title;

    protected TravelPassTitleBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setProperties(BuyTravelPass2UiProperties properties);

    public abstract void setTitle(String title);
}
