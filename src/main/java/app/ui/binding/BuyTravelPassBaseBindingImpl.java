/*
 * Pushes pass-purchase data into the views of its layout using dirty bits. Each setter stores its
 * value, sets its own bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears the flags, reads only the sources whose bits are set, and
 * updates only the views that depend on them. invalidateAll sets the 0x200 bit, which every mask
 * includes, so a full pass refreshes every view and also sets up and runs the included top
 * progress bar binding. Views change only inside executeBindings, never directly in a setter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.BindingAdapters;
import app.common.IdRes;
import app.common.LayoutRes;

import model.PaymentInfo;
import model.PassTariff;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass6UiProperties;

import androidx.databinding.adapters.TextViewBindingAdapter;

import org.joda.time.LocalDate;

public class BuyTravelPassBaseBindingImpl extends BuyTravelPassBaseBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout parentLayout;
    @NonNull
    private final ProgressTopBarBinding topBar;
    @NonNull
    private final RelativeLayout mainLayout;
    @NonNull
    private final TextView headerText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView detailText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final Button firstButton;
    @NonNull
    private final Button secondButton;
    /**
     * Bit map: 0x1 fromDate, 0x2 uiProperties, 0x4 cardInfo, 0x8 travelInfo, 0x10 selectedIndex,
     * 0x20 toDate, 0x40 selectedCount, 0x80 first listener, 0x100 second listener, 0x200 full
     * refresh. The initial -1 is replaced by 0x200 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;


    static {
        // There are thirteen binding slots. Slots 0 to 9 are the views captured in the
        // constructor. Slot 10 holds the included progress_top_bar binding placed inside the view
        // in slot 1. Slots 11 and 12 are the views located by id below.
        includes = new IncludedLayouts(13);
        includes.setIncludes(1, new String[]{"progress_top_bar"}, new int[]{10}, new int[]{LayoutRes.progress_top_bar});
        viewsWithIds = new SparseIntArray();
        // The toolbar and assets layout are found by id rather than by tag. They reach the base
        // class as toolbar (slot 11) and contentLayout (slot 12).
        viewsWithIds.put(IdRes.toolbar, 11);
        viewsWithIds.put(IdRes.assetsLayout, 12);
    }



    public BuyTravelPassBaseBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 13-slot array that the private
        // constructor unpacks. Its result must line up with the slot numbers set in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));

    }
    private BuyTravelPassBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable object is tracked. This is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[11]
                );
        this.parentLayout = (android.widget.LinearLayout) bindings[0];
        this.parentLayout.setTag(null);
        this.mainLayout = (android.widget.RelativeLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.topBar = (ProgressTopBarBinding) bindings[10];
        this.headerText = (android.widget.TextView) bindings[2];
        this.headerText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[5];
        this.priceText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[6];
        this.detailText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[7];
        this.dateText.setTag(null);
        this.firstButton = (android.widget.Button) bindings[8];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[9];
        this.secondButton.setTag(null);

        // Marks the top bar as contained in this binding. This class forwards pending checks,
        // invalidation and execution to it explicitly in the methods below.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Schedules the first full pass, so the views are populated even if no setter is ever
        // called. Unset values bind as null or 0.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending when any of this binding's bits are set, or when the included top
        // bar still has work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. The single bit 0x200 is enough because every mask
            // tested in executeBindings includes it, so every view is recomputed.
            mDirtyFlags = 0x200L;
        }
        // The included bar is invalidated as well. Its own bindings do not otherwise follow this
        // one's full refresh.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int fieldId) {
        // Property changes arrive only through the setters, since nothing is observed.
        return false;
    }


    @Override
    public void setUiProperties(@Nullable BuyTravelPass6UiProperties uiProperties) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // with its property id, then request a rebind. Bits from several setters called before the
        // pass runs accumulate and are handled together in that pass.
        this.mUiProperties = uiProperties;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setCardInfo(@Nullable PaymentInfo cardInfo) {
        this.mCardInfo = cardInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setTravelInfo(@Nullable PassTariff traveInfo) {
        this.mTravelInfo = traveInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.mSelectedIndex = selectedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setFromDate(@Nullable LocalDate fromDate) {
        this.mFromDate = fromDate;
        synchronized (this) {
            // fromDate uses bit 0x1, not the next free bit in setter order. It shares the
            // date-range mask 0x221 with toDate's 0x20.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setToDate(@Nullable LocalDate toDate) {
        this.mToDate = toDate;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedCount(int selectedCount) {
        this.mSelectedCount = selectedCount;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setFirstClickListener(@Nullable View.OnClickListener firstClickListener) {
        this.mFirstClickListener = firstClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setSecondClickListener(@Nullable View.OnClickListener secondClickListener) {
        this.mSecondClickListener = secondClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass then
        // sets a bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fromDate
        final LocalDate fromDate = mFromDate;
        // uiProperties
        final BuyTravelPass6UiProperties uiProperties = mUiProperties;
        // cardInfo
        final PaymentInfo cardInfo = mCardInfo;
        // travelInfo
        final PassTariff travelInfo = mTravelInfo;
        // selectedIndex
        int selectedIndex = mSelectedIndex;
        // toDate
        final LocalDate toDate = mToDate;
        // selectedCount
        int selectedCount = mSelectedCount;
        // firstClickListener
        final View.OnClickListener firstClickListener = mFirstClickListener;
        // secondClickListener
        final View.OnClickListener secondClickListener = mSecondClickListener;
        // uiProperties.cardNumberLabel
        java.lang.String uiPropertiesCardNumberLabel = null;
        // uiProperties.cardNumberLabelColor
        int uiPropertiesCardNumberLabelColor = 0;
        // uiProperties.countFormat
        java.lang.String uiPropertiesCountFormat = null;
        // uiProperties.buttonText
        java.lang.String uiPropertiesButtonText = null;
        // cardInfo.subtitle
        java.lang.String cardInfoSubtitle = null;
        // travelInfo.text
        java.lang.String travelInfoText = null;
        // uiProperties.finishTextColor
        int uiPropertiesFinishTextColor = 0;
        // uiProperties.finishColor
        int uiPropertiesFinishColor = 0;
        // uiProperties.validityTextColor
        int uiPropertiesValidityTextColor = 0;
        // uiProperties.buttonTextOnColor
        int uiPropertiesButtonTextOnColor = 0;
        // uiProperties.finishText
        java.lang.String uiPropertiesFinishText = null;
        // uiProperties.subtitleColor
        int uiPropertiesSubtitleColor = 0;
        // cardInfo.title
        java.lang.String cardInfoTitle = null;
        // uiProperties.buttonTextColor
        int uiPropertiesButtonTextColor = 0;
        // uiProperties.buttonColor
        int uiPropertiesButtonColor = 0;
        // uiProperties.validityColor
        int uiPropertiesValidityColor = 0;
        // uiProperties.titleColor
        int uiPropertiesTitleColor = 0;
        // travelInfo.detail
        java.lang.String travelInfoDetail = null;
    
        // Mask 0x202 means uiProperties changed or a full refresh is due. With a null uiProperties
        // every label stays null and every colour stays 0, and those defaults are still applied to
        // the views below.
        if ((dirtyFlags & 0x202L) != 0) {
            if(uiProperties != null) {
                // read uiProperties.cardNumberLabelColor
                uiPropertiesCardNumberLabelColor = uiProperties.getCardNumberLabelColor();
                // read uiProperties.buttonText
                uiPropertiesButtonText = uiProperties.getButtonText();
                // read uiProperties.finishTextColor
                uiPropertiesFinishTextColor = uiProperties.getFinishTextColor();
                // read uiProperties.finishColor
                uiPropertiesFinishColor = uiProperties.getFinishColor();
                // read uiProperties.validityTextColor
                uiPropertiesValidityTextColor = uiProperties.getValidityTextColor();
                // read uiProperties.buttonTextOnColor
                uiPropertiesButtonTextOnColor = uiProperties.getButtonTextOnColor();
                // read uiProperties.cardNumberLabel
                uiPropertiesCardNumberLabel = uiProperties.getCardNumberLabel();
                // read uiProperties.subtitleColor
                uiPropertiesSubtitleColor = uiProperties.getSubtitleColor();
                // read uiProperties.buttonTextColor
                uiPropertiesButtonTextColor = uiProperties.getButtonTextColor();
                // read uiProperties.buttonColor
                uiPropertiesButtonColor = uiProperties.getButtonColor();
                // read uiProperties.validityColor
                uiPropertiesValidityColor = uiProperties.getValidityColor();
                // read uiProperties.titleColor
                uiPropertiesTitleColor = uiProperties.getTitleColor();
                // read uiProperties.finishText
                uiPropertiesFinishText = uiProperties.getFinishText();
            }
        }
        // The price text combines five inputs: countFormat, travelInfo.text, selectedIndex,
        // selectedCount and uiProperties itself. A change to any of them (0x25a) reruns
        // setCountText.
        if ((dirtyFlags & 0x25aL) != 0) {
            if(uiProperties != null) {
                // read uiProperties.countFormat
                uiPropertiesCountFormat = uiProperties.getCountFormat();
            }
            if(travelInfo != null) {
                // read travelInfo.text
                travelInfoText = travelInfo.getText();
            }
        }
        // Mask 0x208: only the detail text depends on travelInfo alone. travelInfo's text is read
        // in the price block above.
        if ((dirtyFlags & 0x208L) != 0) {
            if(travelInfo != null) {
                // read travelInfo.detail
                travelInfoDetail = travelInfo.getDetail();
            }
        }
        // Mask 0x204. For example, setCardInfo(null) sets 0x4: both reads are skipped, and the
        // title and subtitle views are later set to null text.
        if ((dirtyFlags & 0x204L) != 0) {
            if(cardInfo != null) {
                // read cardInfo.title
                cardInfoTitle = cardInfo.getTitle();
                // read cardInfo.subtitle
                cardInfoSubtitle = cardInfo.getSubtitle();
            }
        }
    
        // Runs only on a full refresh. The top bar's progress value and indeterminate mode are
        // constants here and are not driven by any setter.
        if ((dirtyFlags & 0x200L) != 0) {
            this.topBar.setProgress(6);
            this.topBar.setIndeterminate(true);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, uiPropertiesCardNumberLabel);
            BindingAdapters.setTextViewColor(this.headerText, uiPropertiesCardNumberLabelColor);
            BindingAdapters.setTextViewColor(this.titleText, uiPropertiesButtonTextColor);
            BindingAdapters.setTextViewColor(this.subtitleText, uiPropertiesTitleColor);
            BindingAdapters.setTextViewColor(this.priceText, uiPropertiesValidityColor);
            BindingAdapters.setTextViewColor(this.detailText, uiPropertiesSubtitleColor);
            BindingAdapters.setTextViewColor(this.dateText, uiPropertiesValidityTextColor);
            TextViewBindingAdapter.setText(this.firstButton, uiPropertiesFinishText);
            BindingAdapters.setIconTint(this.firstButton, uiPropertiesFinishColor);
            BindingAdapters.setButtonTextColor(this.firstButton, uiPropertiesFinishTextColor);
            TextViewBindingAdapter.setText(this.secondButton, uiPropertiesButtonText);
            BindingAdapters.setIconTint(this.secondButton, uiPropertiesButtonColor);
            BindingAdapters.setButtonTextColor(this.secondButton, uiPropertiesButtonTextOnColor);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, cardInfoTitle);
            TextViewBindingAdapter.setText(this.subtitleText, cardInfoSubtitle);
        }
        if ((dirtyFlags & 0x25aL) != 0) {
            // The formatter receives all four values together. If only selectedCount changes
            // (flags 0x40), 0x40 & 0x25a is nonzero, so countFormat and the travel text are
            // re-read before this call.
            BindingAdapters.setCountText(this.priceText, uiPropertiesCountFormat, travelInfoText, selectedIndex, selectedCount);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, travelInfoDetail);
        }
        // Mask 0x221 means fromDate (0x1), toDate (0x20) or a full refresh. Both dates are passed
        // every time, so changing one re-formats the whole range, and a null date is passed
        // through as is.
        if ((dirtyFlags & 0x221L) != 0) {
            BindingAdapters.setShortDateRange(this.dateText, fromDate, toDate);
        }
        // A listener is attached only when its own bit (0x80 or 0x100) or the full-refresh bit is
        // set. Passing a null listener clears the button's click handler.
        if ((dirtyFlags & 0x280L) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.secondButton.setOnClickListener(secondClickListener);
        }
        // The included bar's pending bindings run last, after this pass has set its progress and
        // mode.
        executeBindingsOn(topBar);
    }
}
