/*
 * Declares the abstract data binding for the pass-purchase screen. It exposes the content layout
 * and toolbar as public views and holds the nine values that a concrete binding pushes into the
 * rest of the layout. Callers use only the abstract setters. BuyTravelPassBaseBindingImpl stores
 * each value in the matching protected field, marks it dirty and requests a rebind, so these
 * fields carry state from the setters to the binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import model.PaymentInfo;
import model.PassTariff;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass6UiProperties;

import org.joda.time.LocalDate;

public abstract class BuyTravelPassBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * These hold the last values handed to the setters. The implementation reads them only inside
     * executeBindings, so they may change several times before the views update.
     */
    protected BuyTravelPass6UiProperties mUiProperties;
    protected PaymentInfo mCardInfo;
    protected PassTariff mTravelInfo;
    protected int mSelectedIndex;
    protected LocalDate mFromDate;
    protected LocalDate mToDate;
    protected int mSelectedCount;
    protected View.OnClickListener mFirstClickListener;
    protected View.OnClickListener mSecondClickListener;

    /**
     * _localFieldCount is the number of observable fields the subclass registers.
     * BuyTravelPassBaseBindingImpl passes 0.
     */
    protected BuyTravelPassBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public abstract void setUiProperties(BuyTravelPass6UiProperties uiProperties);

    public abstract void setCardInfo(PaymentInfo cardInfo);

    public abstract void setTravelInfo(PassTariff travelInfo);

    public abstract void setSelectedIndex(int selectedIndex);

    public abstract void setFromDate(LocalDate fromDate);

    public abstract void setToDate(LocalDate toDate);

    public abstract void setSelectedCount(int selectedCount);

    public abstract void setFirstClickListener(View.OnClickListener firstClickListener);

    public abstract void setSecondClickListener(View.OnClickListener secondClickListener);
}
