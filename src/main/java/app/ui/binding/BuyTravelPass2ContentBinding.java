/*
 * Binds the second travel-pass purchase screen: five setters store the adapter, tariff, UI
 * properties and two click listeners, and each one marks its own bit in dirtyFlags and requests a
 * rebind. executeBindings later takes a snapshot of those bits and updates only the view groups
 * whose bits are set. Text and colours come from the properties object, the title and subtitle
 * come from the tariff, and the spinner uses the adapter. An included progress bar binding is held
 * as a child, and it is invalidated, checked and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import app.common.IdRes;
import app.common.LayoutRes;
import model.PassTariff;
import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass2UiProperties;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * BuyTravelPass2ContentBinding holds the rebindable data for a layout
 */

public class BuyTravelPass2ContentBinding extends BuyTravelPass2Binding {
    /**
     * The layout is mapped into 18 slots, and the progress_top_bar include fills slot 11, nested
     * under the view in slot 1, which becomes relativeContainer.
     */
    private static final ViewDataBinding.IncludedLayouts includeIds;

    static {
        includeIds = new ViewDataBinding.IncludedLayouts(18);
        includeIds.setIncludes(1
                , new String[]{"progress_top_bar"}
                , new int[]{11}
                , new int[]{LayoutRes.progress_top_bar});
    }

    /**
     * Views located by id rather than by binding tag take slots 12 to 17. The toolbar is slot 12,
     * and zone1 to zone5 (slots 13 to 17) reach the superclass as the third to seventh text views.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.toolbar, 12);
        viewsWithIds.put(IdRes.zone1, 13);
        viewsWithIds.put(IdRes.zone2, 14);
        viewsWithIds.put(IdRes.zone3, 15);
        viewsWithIds.put(IdRes.zone4, 16);
        viewsWithIds.put(IdRes.zone5, 17);
    }

    private final Button actionButton;
    private final LinearLayout linearContainer;
    private final ProgressTopBarBinding progressBar;
    private final RelativeLayout relativeContainer;
    private final TextView detailText;
    private final TextView footerText;
    private final TextView hintText;
    private final TextView subtitleText;
    private final TextView titleText;
    /**
     * Bit 0x1 is the primary click listener, 0x2 the UI properties, 0x4 the tariff, 0x8 the
     * adapter, 0x10 the secondary click listener, and 0x20 a full invalidation. The initial -1 is
     * replaced with 0x20 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public BuyTravelPass2ContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includeIds, viewsWithIds));
    }

    /**
     * The superclass takes the spinner from slot 7 and the toolbar from slot 12. firstTextView
     * comes from slot 9 and secondTextView from slot 8, in that order, so it is not the slot
     * order.
     */
    private BuyTravelPass2ContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatSpinner) bindings[7]
                , (Toolbar) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
        );
        this.actionButton = (Button) bindings[10];
        // Clearing each tagged view's tag after mapping leaves the tag free, because the view is
        // now held in a field.
        this.actionButton.setTag(null);
        this.spinner.setTag(null);
        this.linearContainer = (LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        this.progressBar = (ProgressTopBarBinding) bindings[11];
        // Registering the included binding as a child ties its lifecycle to this one.
        setContainedBinding(this.progressBar);
        this.relativeContainer = (RelativeLayout) bindings[1];
        this.relativeContainer.setTag(null);
        this.detailText = (TextView) bindings[4];
        this.detailText.setTag(null);
        this.footerText = (TextView) bindings[6];
        this.footerText.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        // This must stay last because invalidateAll dereferences progressBar, which is only
        // assigned a few lines earlier.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever watched and a change never
        // triggers a rebind from here.
        return false;
    }

    @Override
    public void setPassData(PassTariff passData) {
        this.passData = passData;
        // The bit is ORed in under the same lock that executeBindings and hasPendingBindings take,
        // so a setter that races with a binding pass leaves its bit for the next pass instead of
        // losing it.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        // The views are not touched in the setter. They change only when executeBindings runs
        // after this request.
        super.requestRebind();
    }

    @Override
    public void setOnPrimaryClick(View.OnClickListener onPrimaryClick) {
        this.primaryClickListener = onPrimaryClick;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setOnSecondaryClick(View.OnClickListener onSecondaryClick) {
        this.secondaryClickListener = onSecondaryClick;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setPassProperties(BuyTravelPass2UiProperties passProperties) {
        this.passProperties = passProperties;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared atomically, so a setter that runs during this pass
            // marks work for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each bound field is read once into a local, so every view in this pass uses the same
        // object even if a setter replaces the field meanwhile.
        android.view.View.OnClickListener onPrimaryClick = primaryClickListener;
        BuyTravelPass2UiProperties passProperties = this.passProperties;
        android.view.View.OnClickListener onSecondaryClick = secondaryClickListener;
        java.lang.String passPropertiesDatePrompt = null;
        int passPropertiesButtonTextOnColor = 0;
        int passPropertiesLabelColor = 0;
        int passPropertiesButtonColor = 0;
        int passPropertiesDateTextColor = 0;
        ArrayAdapter adapter = this.adapter;
        java.lang.String passDataName = null;
        java.lang.String passPropertiesValidUntilText = null;
        java.lang.String passPropertiesButtonText = null;
        java.lang.String passPropertiesLabel = null;
        java.lang.String passPropertiesZonesPrompt = null;
        int passPropertiesZonesPromptColor = 0;
        int passPropertiesValidUntilTextColor = 0;
        int passPropertiesTotalColor = 0;
        int passPropertiesButtonTextColor = 0;
        int passPropertiesZonesColor = 0;
        PassTariff passData = this.passData;
        java.lang.String passDataSub = null;

        // Mask 0x22 means the properties changed or a full invalidation happened. With null
        // properties, every string stays null and every colour stays 0, and those defaults are
        // still pushed to the views below.
        if ((dirtyFlags & 0x22L) != 0) {
            if (passProperties != null) {
                // read passProperties.datePrompt
                passPropertiesDatePrompt = passProperties.getDatePrompt();
                // read passProperties.buttonTextOnColor
                passPropertiesButtonTextOnColor = passProperties.getButtonTextOnColor();
                // read passProperties.labelColor
                passPropertiesLabelColor = passProperties.getLabelColor();
                // read passProperties.buttonColor
                passPropertiesButtonColor = passProperties.getButtonColor();
                // read passProperties.dateTextColor
                passPropertiesDateTextColor = passProperties.getDateTextColor();
                // read passProperties.validUntilText
                passPropertiesValidUntilText = passProperties.getValidUntilText();
                // read passProperties.buttonText
                passPropertiesButtonText = passProperties.getButtonText();
                // read passProperties.label
                passPropertiesLabel = passProperties.getLabel();
                // read passProperties.zonesPrompt
                passPropertiesZonesPrompt = passProperties.getZonesPrompt();
                // read passProperties.zonesPromptColor
                passPropertiesZonesPromptColor = passProperties.getZonesPromptColor();
                // read passProperties.validUntilTextColor
                passPropertiesValidUntilTextColor = passProperties.getValidUntilTextColor();
                // read passProperties.totalColor
                passPropertiesTotalColor = passProperties.getTotalColor();
                // read passProperties.buttonTextColor
                passPropertiesButtonTextColor = passProperties.getButtonTextColor();
                // read passProperties.zonesColor
                passPropertiesZonesColor = passProperties.getZonesColor();
            }
        }
        // With a null tariff, the title and subtitle are bound to null.
        if ((dirtyFlags & 0x24L) != 0) {
            if (passData != null) {
                // read passData.name
                passDataName = passData.getName();
                // read passData.subtitle
                passDataSub = passData.getSubtitle();
            }
        }
        // The secondary listener goes on actionButton, and it is rebound on bit 0x10 or a full
        // invalidation.
        if ((dirtyFlags & 0x30L) != 0) {
            this.actionButton.setOnClickListener(onSecondaryClick);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Setting only the adapter gives flags 0x8: this block runs (0x8 & 0x28 is nonzero),
            // while the properties block is skipped (0x8 & 0x22 is 0).
            this.spinner.setAdapter(adapter);
        }
        // titleText and subtitleText get their colours here from the properties, while their text
        // comes from the tariff block below. Changing either object therefore touches those views
        // only partly.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, passPropertiesButtonText);
            BindingAdapters.setIconTint(this.actionButton, passPropertiesButtonColor);
            BindingAdapters.setButtonTextColor(this.actionButton, passPropertiesButtonTextOnColor);
            BindingAdapters.setTextViewColor(this.titleText, passPropertiesZonesColor);
            BindingAdapters.setTextViewColor(this.subtitleText, passPropertiesTotalColor);
            TextViewBindingAdapter.setText(this.detailText, passPropertiesZonesPrompt);
            BindingAdapters.setTextViewColor(this.detailText, passPropertiesZonesPromptColor);
            TextViewBindingAdapter.setText(this.hintText, passPropertiesLabel);
            BindingAdapters.setTextViewColor(this.hintText, passPropertiesLabelColor);
            TextViewBindingAdapter.setText(this.footerText, passPropertiesDatePrompt);
            BindingAdapters.setTextViewColor(this.footerText, passPropertiesDateTextColor);
            BindingAdapters.setTextViewColor(this.firstTextView, passPropertiesButtonTextColor);
            TextViewBindingAdapter.setText(this.secondTextView, passPropertiesValidUntilText);
            BindingAdapters.setTextViewColor(this.secondTextView, passPropertiesValidUntilTextColor);
        }
        // No setter sets 0x20, so the progress values are pushed only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.progressBar.setProgress(2);
            this.progressBar.setIndeterminate(true);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The title and subtitle text depend only on bit 0x4 or a full invalidation.
            TextViewBindingAdapter.setText(this.titleText, passDataName);
            TextViewBindingAdapter.setText(this.subtitleText, passDataSub);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The primary listener is attached to hintText, not to the button.
            this.hintText.setOnClickListener(onPrimaryClick);
        }
        // The child's pending bindings are run after this layout's, so the progress values set
        // above appear in the same pass.
        executeBindingsOn(this.progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has dirty bits or if the included progress bar
        // binding reports its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR replaces any pending bits, which is enough because 0x20
            // matches every mask in executeBindings.
            dirtyFlags = 0x20L;
        }
        progressBar.invalidateAll();
        requestRebind();
    }
}
