/*
 * Fills a purchase-summary layout from nine bound variables: texts and colors on the title, price,
 * date, passengers, validity and zone views, plus the pay button's text, icon tint, text color and
 * click listener. Each setter stores its value, sets its own bit in dirtyFlags, and requests a
 * rebind. executeBindings then takes those bits and reads getters only for the groups whose inputs
 * changed. It pushes the results to the views and then runs the included progress bar's bindings,
 * which this class sets to 3 and indeterminate. dirtyFlags is the only shared state, and it is
 * guarded by this object's monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import app.common.IdRes;
import app.common.LayoutRes;
import eus.ctb.barikapp.R;

import model.ActionState;
import model.PassTariff;

import androidx.databinding.adapters.TextViewBindingAdapter;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass3UiProperties;

import org.joda.time.LocalDate;

public class BuyTravelPass3BindingImpl extends BuyTravelPass3Binding {

    /**
     * Twelve view slots in total; slot 1 holds a progress_top_bar include whose binding is placed
     * in slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.setIncludes(
                1,
                new String[] {"progress_top_bar"},
                new int[] {10},
                new int[] {LayoutRes.progress_top_bar});
        // The toolbar has no binding tag, so mapBindings finds it by id and stores it in slot 11.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(IdRes.toolbar, 11);
    }

    /**
     * Bit map: 0x1 formatter, 0x2 startDate, 0x4 passProperties, 0x8 label, 0x10 passData, 0x20
     * clickListener, 0x40 count, 0x80 endDate, 0x100 type, and 0x200 for invalidateAll. Starting
     * at -1 sets every bit, so the first pass refreshes everything.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout bottomBarLayout;
    private final ProgressTopBarBinding progressTopBar;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView dateView;
    private final TextView passengersView;
    private final TextView validityView;
    private final TextView zoneView;
    private final Button buyButton;

    public BuyTravelPass3BindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills the 12-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * There are no observable fields (the local field count is 0), so a change callback never
     * marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object v, int bindingCompId) {
        return false;
    }

    /**
     * Every setter follows this pattern: store the value, OR its own bit in under the lock, notify
     * with its property id, then request a rebind, which later runs executeBindings.
     */
    @Override
    public void setLabel(String value) {
        this.label = value;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPassData(PassTariff value) {
        this.passData = value;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The formatter is stored in dateFormatter, and its display text ends up on priceView.
     */
    @Override
    public void setFormatter(ActionState value) {
        this.dateFormatter = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setEndDate(LocalDate value) {
        this.endDate = value;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setType(int value) {
        this.type = value;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setStartDate(LocalDate value) {
        this.startDate = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setCount(int value) {
        this.count = value;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setPassProperties(BuyTravelPass3UiProperties value) {
        this.passProperties = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsVal;
        // Copying and clearing the flags in one locked step means a setter that runs during this
        // pass marks a new pass instead of being lost.
        synchronized (this) {
            dirtyFlagsVal = dirtyFlags;
            dirtyFlags = 0L;
        }
        // localize variables for thread safety
        ActionState dateFormatterVal = dateFormatter;
        LocalDate startDateVal = startDate;
        BuyTravelPass3UiProperties passPropertiesVal = passProperties;
        String labelVal = label;
        PassTariff passDataVal = passData;
        View.OnClickListener clickListenerVal = clickListener;
        int countVal = count;
        LocalDate endDateVal = endDate;
        int typeVal = type;
        // dateFormatter != null ? dateFormatter.getDisplayText() : null
        String dateFormatterText = null;
        int titleColor = 0;
        int buttonIconTint = 0;
        int validityColor = 0;
        String zoneText = null;
        String titleText = null;
        int passengersColor = 0;
        int priceColor = 0;
        int dateColor = 0;
        String buttonText = null;
        int labelColor = 0;
        int zoneColor = 0;
        int buttonTextColor = 0;
        String dateRangeFormat = null;
        String countFormat = null;
        // passData != null ? passData.getPassengersText() : null
        String passengersText = null;
        // passData != null ? passData.getDateText() : null
        String dateText = null;
        // label followed by the suffix string resource
        String labelWithSuffix = null;

        // Mask 0x201 covers the formatter or a full refresh; a null formatter leaves the text
        // null, which then clears priceView.
        if ((dirtyFlagsVal & 0x201L) != 0 && dateFormatterVal != null) {
            dateFormatterText = dateFormatterVal.getDisplayText();
        }
        // Mask 0x3d6 is the union of the three masks below: startDate, passProperties, passData,
        // count, endDate, type or a full refresh. A change to only the label, formatter or
        // listener skips this block.
        if ((dirtyFlagsVal & 0x3d6L) != 0) {
            // Colors and texts are reread only when passProperties is replaced or on a full
            // refresh; a null passProperties leaves zeros and nulls, and those are still applied
            // at 0x204.
            if ((dirtyFlagsVal & 0x204L) != 0 && passPropertiesVal != null) {
                titleColor = passPropertiesVal.getTitleColor();
                buttonIconTint = passPropertiesVal.getButtonIconTint();
                validityColor = passPropertiesVal.getValidityTextColor();
                zoneText = passPropertiesVal.getZone();
                titleText = passPropertiesVal.getTitle();
                passengersColor = passPropertiesVal.getPassengersColor();
                priceColor = passPropertiesVal.getAmountColor();
                dateColor = passPropertiesVal.getDateColor();
                buttonText = passPropertiesVal.getPayButtonText();
                labelColor = passPropertiesVal.getLabelColor();
                zoneColor = passPropertiesVal.getZoneColor();
                buttonTextColor = passPropertiesVal.getPayButtonTextColor();
            }
            // setDateRange needs this format together with both dates, so changing either date
            // (0x2 or 0x80) rereads the format.
            if ((dirtyFlagsVal & 0x286L) != 0 && passPropertiesVal != null) {
                dateRangeFormat = passPropertiesVal.getValidityText();
            }
            // Example: setCount(2) sets only 0x40. That passes 0x3d6 and 0x354 but not 0x204 or
            // 0x286, so the only view call is setCountText.
            if ((dirtyFlagsVal & 0x354L) != 0 && passPropertiesVal != null) {
                countFormat = passPropertiesVal.getCountFormat();
            }
        }
        if ((dirtyFlagsVal & 0x208L) != 0) {
            // this.titleText is the inherited TextView from slot 8, not the local string of the
            // same name; its resources supply the suffix appended to the label.
            labelWithSuffix = labelVal + this.titleText.getResources().getString(R.string.common_s);
        }
        // dateText is reread on any 0x354 change because setCountText needs it even when only
        // count or type changed. passengersText is read only when passData changed or on a full
        // refresh.
        if ((dirtyFlagsVal & 0x354L) != 0) {
            if ((dirtyFlagsVal & 0x210L) != 0 && passDataVal != null) {
                passengersText = passDataVal.getPassengersText();
            }
            if (passDataVal != null) {
                dateText = passDataVal.getDateText();
            }
        }
        // No setter touches the progress bar, so its values are pushed only on a full refresh.
        if ((dirtyFlagsVal & 0x200L) != 0) {
            progressTopBar.setProgress(3);
            progressTopBar.setIndeterminate(true);
        }
        if ((dirtyFlagsVal & 0x204L) != 0) {
            TextViewBindingAdapter.setText(titleView, titleText);
            BindingAdapters.setTextViewColor(titleView, titleColor);
            BindingAdapters.setTextViewColor(priceView, priceColor);
            BindingAdapters.setTextViewColor(dateView, dateColor);
            BindingAdapters.setTextViewColor(passengersView, passengersColor);
            BindingAdapters.setTextViewColor(validityView, validityColor);
            TextViewBindingAdapter.setText(zoneView, zoneText);
            BindingAdapters.setTextViewColor(zoneView, zoneColor);
            TextViewBindingAdapter.setText(buyButton, buttonText);
            BindingAdapters.setIconTint(buyButton, buttonIconTint);
            BindingAdapters.setButtonTextColor(buyButton, buttonTextColor);
            // The label TextView takes its color from passProperties, while its text comes from
            // the label variable at 0x208.
            BindingAdapters.setTextViewColor(this.titleText, labelColor);
        }
        if ((dirtyFlagsVal & 0x201L) != 0) {
            TextViewBindingAdapter.setText(priceView, dateFormatterText);
        }
        // 0x210 is contained in 0x354, so whenever dateView gets dateText here, setCountText below
        // also runs on dateView in the same pass and has the last say.
        if ((dirtyFlagsVal & 0x210L) != 0) {
            TextViewBindingAdapter.setText(dateView, dateText);
            TextViewBindingAdapter.setText(passengersView, passengersText);
        }
        if ((dirtyFlagsVal & 0x354L) != 0) {
            BindingAdapters.setCountText(dateView, countFormat, dateText, countVal, typeVal);
        }
        if ((dirtyFlagsVal & 0x286L) != 0) {
            BindingAdapters.setDateRange(validityView, dateRangeFormat, startDateVal, endDateVal);
        }
        // The listener is replaced only when its bit is set or on a full refresh; a null listener
        // is passed straight to the button.
        if ((dirtyFlagsVal & 0x220L) != 0) {
            buyButton.setOnClickListener(clickListenerVal);
        }
        if ((dirtyFlagsVal & 0x208L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, labelWithSuffix);
        }
        // This runs the include's pending bindings now, so the progress values set above reach its
        // views in the same pass.
        ViewDataBinding.executeBindingsOn(progressTopBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending if either its own flags or the included progress bar's
        // flags are set.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so every view group is rewritten;
            // the include is invalidated as well so its views refresh.
            dirtyFlags = 0x200L;
        }
        progressTopBar.invalidateAll();
        requestRebind();
    }

    private BuyTravelPass3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 (the toolbar) and slot 8 (the label TextView) belong to the superclass; the
        // local field count is 0.
        super(bindingComponent, root, 0, (Toolbar) bindings[11], (TextView) bindings[8]);
        rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        rootLayout.setTag(null);
        bottomBarLayout = (RelativeLayout) bindings[1];
        bottomBarLayout.setTag(null);
        progressTopBar = (ProgressTopBarBinding) bindings[10];
        // This registers the include as a child binding of this one.
        setContainedBinding(progressTopBar);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        priceView = (TextView) bindings[3];
        priceView.setTag(null);
        dateView = (TextView) bindings[4];
        dateView.setTag(null);
        passengersView = (TextView) bindings[5];
        passengersView.setTag(null);
        validityView = (TextView) bindings[6];
        validityView.setTag(null);
        zoneView = (TextView) bindings[7];
        zoneView.setTag(null);
        buyButton = (Button) bindings[9];
        buyButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first full binding pass.
        invalidateAll();
    }
}
