/*
 * Abstract data-binding base for one travel-pass tariff row. It holds the screen activity and the
 * tariff as protected fields, which concrete subclasses set through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import eus.ctb.barikapp.activities.ActivityBuyTravelPass1;
import model.PassTariff;

public abstract class BuyTravelPassBinding extends androidx.databinding.ViewDataBinding {
    protected ActivityBuyTravelPass1 mActivity;
    protected PassTariff mItem;

    protected BuyTravelPassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setActivity(ActivityBuyTravelPass1 Activity);
    public abstract void setItem(PassTariff Item);
}
