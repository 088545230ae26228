/*
 * Binds a purchase screen from seven inputs: a title, a subtitle, a selected index, a click
 * listener, an ActionState, an InfoState and a BuyPurse2UiProperties. These feed texts, colors,
 * weights and a level onto the views, and the screen embeds the progress top bar layout with its
 * own binding. Each setter stores its value, raises a bit and requests a rebind. executeBindings
 * takes and clears the bits, computes each derived value only when its mask matches, and then
 * writes the views in a separate pass. The nested top bar binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import app.common.IdRes;
import eus.ctb.barikapp.R;
import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse2UiProperties;
import state.ActionState;
import state.InfoState;

/**
 * The title, purseState and other input fields live in BuyPurse2Binding, and this class adds the
 * views and the flag bookkeeping.
 */
public class BuyPurse2FragmentBinding extends BuyPurse2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"progress_top_bar"}, new int[]{12}, new int[]{R.layout.progress_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.toolbar, 13);
    }
    /**
     * The bits are 0x1 purseState, 0x2 uiProperties, 0x4 title, 0x8 selectedIndex, 0x10
     * clickListener, 0x20 subtitle, 0x40 purseInfo and 0x80 full refresh. The starting value -1
     * keeps every bit up until invalidateAll sets 0x80 alone.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.Button actionButton;
    private final android.widget.RelativeLayout buttonContainer;
    private final android.widget.TextView cardText;
    private final android.view.View divider;
    private final android.widget.TextView dateText;
    private final android.view.View footerDivider;
    private final android.widget.LinearLayout footerContainer;
    private final android.widget.TextView amountText;
    private final android.widget.LinearLayout rootContainer;
    private final android.widget.TextView subtitleText;
    private final android.widget.TextView titleText;
    /**
     * Holds the binding of the included top bar. invalidateAll, hasPendingBindings and
     * executeBindings each reach into it as well as handling this binding.
     */
    private final ProgressTopBarBinding progressTopBar;

    public BuyPurse2FragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BuyPurse2FragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the toolbar from slot 13 and the text view from slot 5. That is why
        // titleView is used below but never assigned here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        this.actionButton = (android.widget.Button) bindings[11];
        this.actionButton.setTag(null);
        this.buttonContainer = (android.widget.RelativeLayout) bindings[1];
        this.buttonContainer.setTag(null);
        this.cardText = (android.widget.TextView) bindings[7];
        this.cardText.setTag(null);
        this.divider = (android.view.View) bindings[10];
        this.divider.setTag(null);
        this.dateText = (android.widget.TextView) bindings[6];
        this.dateText.setTag(null);
        this.footerDivider = (android.view.View) bindings[9];
        this.footerDivider.setTag(null);
        this.footerContainer = (android.widget.LinearLayout) bindings[8];
        this.footerContainer.setTag(null);
        this.amountText = (android.widget.TextView) bindings[4];
        this.amountText.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        // titleView is a field of the base class, and its tag is cleared the same way as the
        // locally held views.
        this.titleView.setTag(null);
        this.progressTopBar = (ProgressTopBarBinding) bindings[12];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.progressTopBar);
        setRootTag(root);
        // Runs last because invalidateAll calls into progressTopBar, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPurseState(ActionState PurseState) {
        this.purseState = PurseState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSelectedIndex(int SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setPurseInfo(InfoState PurseInfo) {
        this.purseInfo = PurseInfo;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setUiProperties(BuyPurse2UiProperties UiProperties) {
        this.uiProperties = UiProperties;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing mDirtyFlags under the lock lets a setter that runs during this pass
        // queue its bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionState purseState = this.purseState;
        BuyPurse2UiProperties uiProperties = this.uiProperties;
        String title = this.title;
        int selectedIndex = this.selectedIndex;
        android.view.View.OnClickListener clickListener = this.clickListener;
        String subtitle = this.subtitle;
        InfoState purseInfo = this.purseInfo;
        int actionTextColor = 0;
        int buttonColor = 0;
        java.lang.String titleTitleTextResourcesGetStringCommonS = null;
        int selectedIndexInt100 = 0;
        int cardNumberLabelColor = 0;
        int purchaseAmountLabelColor = 0;
        java.lang.String purseStateText = null;
        java.lang.String amountLabel = null;
        java.lang.String finalBalanceLabel = null;
        java.lang.String cardNumber = null;
        java.lang.String purchaseAmount = null;
        java.lang.String subtitleSelectedIndexCardTextResourcesGetStringCommonS = null;
        int cardNumberColor = 0;
        int finalBalanceLabelColor = 0;
        int finalBalanceColor = 0;
        int subtitleColor = 0;
        int purseInfoLevel = 0;

        // Each mask below is one input bit plus 0x80, so a full refresh recomputes everything. If
        // purseState is null, its text stays null.
        if ((dirtyFlags & 0x81L) != 0) {



            if (purseState != null) {
                // read purseState.getText()
                purseStateText = purseState.getText();
            }
        }
        // If uiProperties is null, every color stays 0 and every label stays null, and those
        // defaults are still written to the views below.
        if ((dirtyFlags & 0x82L) != 0) {



            if (uiProperties != null) {
                // read uiProperties.getPayButtonTextColor()
                actionTextColor = uiProperties.getPayButtonTextColor();
                // read uiProperties.getPayButtonColor()
                buttonColor = uiProperties.getPayButtonColor();
                // read uiProperties.getCardNumberLabelColor()
                cardNumberLabelColor = uiProperties.getCardNumberLabelColor();
                // read uiProperties.getPurchaseAmountLabelColor()
                purchaseAmountLabelColor = uiProperties.getPurchaseAmountLabelColor();
                // read uiProperties.getPurchaseAmountLabel()
                amountLabel = uiProperties.getPurchaseAmountLabel();
                // read uiProperties.getFinalBalanceLabel()
                finalBalanceLabel = uiProperties.getFinalBalanceLabel();
                // As the writes below show, the card-number label goes to dateText and the
                // pay-button text goes to actionButton.
                cardNumber = uiProperties.getCardNumberLabel();
                purchaseAmount = uiProperties.getPayButtonText();
                // read uiProperties.getPurchaseAmountColor()
                subtitleColor = uiProperties.getPurchaseAmountColor();
                // read uiProperties.getFinalBalanceLabelColor()
                finalBalanceLabelColor = uiProperties.getFinalBalanceLabelColor();
                // read uiProperties.getCardNumberColor()
                cardNumberColor = uiProperties.getCardNumberColor();
                // read uiProperties.getFinalBalanceColor()
                finalBalanceColor = uiProperties.getFinalBalanceColor();
            }
        }
        // Java string concatenation turns a null title into the text "null" followed by the
        // common_s string.
        if ((dirtyFlags & 0x84L) != 0) {


            // read title + @string/common_s
            titleTitleTextResourcesGetStringCommonS = (title) + (this.titleView.getResources().getString(R.string.common_s));
        }
        // The two weights always add up to 100. For example, selectedIndex 30 gives divider 70 and
        // footerDivider 30.
        if ((dirtyFlags & 0x88L) != 0) {


            // read 100 - selectedIndex
            selectedIndexInt100 = (100) - (selectedIndex);
        }
        // Appends common_s to the subtitle for cardText, and a null subtitle behaves the same way
        // as a null title.
        if ((dirtyFlags & 0xa0L) != 0) {


            // read subtitle + @string/common_s
            subtitleSelectedIndexCardTextResourcesGetStringCommonS = (subtitle) + (this.cardText.getResources().getString(R.string.common_s));
        }
        if ((dirtyFlags & 0xc0L) != 0) {



            // If purseInfo is null, the level stays 0.
            if (purseInfo != null) {
                // read purseInfo.getLevel()
                purseInfoLevel = purseInfo.getLevel();
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {

            BindingAdapters.setWeight(this.divider, selectedIndexInt100);
            BindingAdapters.setWeight(this.footerDivider, selectedIndex);
        }
        // Runs only on a full refresh and fixes the top bar at step 2 with indeterminate off.
        // These calls mark the child dirty, and executeBindingsOn at the end of this pass applies
        // them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.progressTopBar.setProgress(2);
            this.progressTopBar.setIndeterminate(false);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Writes the colors and labels read from uiProperties. titleView takes its color here,
            // but its text comes from the title branch.
            TextViewBindingAdapter.setText(this.actionButton, purchaseAmount);
            BindingAdapters.setIconTint(this.actionButton, buttonColor);
            BindingAdapters.setButtonTextColor(this.actionButton, actionTextColor);
            TextViewBindingAdapter.setText(this.titleText, finalBalanceLabel);
            BindingAdapters.setTextViewColor(this.titleText, finalBalanceLabelColor);
            BindingAdapters.setTextViewColor(this.subtitleText, cardNumberColor);
            TextViewBindingAdapter.setText(this.amountText, amountLabel);
            BindingAdapters.setTextViewColor(this.amountText, purchaseAmountLabelColor);
            TextViewBindingAdapter.setText(this.dateText, cardNumber);
            BindingAdapters.setTextViewColor(this.dateText, cardNumberLabelColor);
            BindingAdapters.setTextViewColor(this.cardText, finalBalanceColor);
            BindingAdapters.setTextViewColor(this.titleView, subtitleColor);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Passing a null listener removes any listener set earlier.
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, purseStateText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            TextViewBindingAdapter.setText(this.cardText, subtitleSelectedIndexCardTextResourcesGetStringCommonS);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            BindingAdapters.setLevel(this.footerContainer, purseInfoLevel);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleTitleTextResourcesGetStringCommonS);
        }
        // Runs the top bar's pending bindings inside this pass, so the progress and indeterminate
        // values set above reach its views now.
        executeBindingsOn(progressTopBar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        progressTopBar.invalidateAll();
        requestRebind();
    }



}
