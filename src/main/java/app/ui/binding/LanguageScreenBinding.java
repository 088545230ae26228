/*
 * Binds a four-view language layout to an ArrayAdapter and a LanguageUiProperties object through
 * the androidx data binding lifecycle. Each setter stores its value in the inherited field, sets
 * one bit in pendingFlags under the object lock and requests a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views of the changed group. invalidateAll sets a
 * bit that both groups test, so construction refreshes every view once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import es.valsatra.clients.ctb.scr.common.data.ui.LanguageUiProperties;

public class LanguageScreenBinding extends LanguageSpinnerBinding {

    /**
     * Null arguments for mapBindings: this layout has no included layouts and no id-to-slot table
     * for views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts EMPTY_SENTINEL = null;
    private static final SparseIntArray EMPTY_SPARSE_ARRAY = null;
    private final ScrollView scrollView;
    private final TextView titleView;
    /**
     * Bit 1 is the adapter, bit 2 the properties and bit 4 invalidateAll; the constructor's
     * invalidateAll call replaces this initial value with 4.
     */
    private long pendingFlags = -1;

    public LanguageScreenBinding(DataBindingComponent component, View root) {
        // mapBindings fills a four-slot array with the views of the root, indexed by their binding
        // tag.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, EMPTY_SENTINEL, EMPTY_SPARSE_ARRAY));
    }

    private LanguageScreenBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Slot 3 becomes the spinner and slot 1 the label held by the base class, while slots 0
        // and 2 are kept here.
        super(component, root, 0, (AppCompatSpinner) bindings[3], (TextView) bindings[1]);
        this.spinner.setTag(null);
        (this.scrollView = (ScrollView) bindings[0]).setTag(null);
        (this.titleView = (TextView) bindings[2]).setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        // Forces a first full bind, so the views get their values even if no setter is ever
        // called.
        this.invalidateAll();
    }

    @Override
    public void setAdapter(final ArrayAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        // Notifies property observers with the adapter's property id before the rebind runs.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setProperties(final LanguageUiProperties properties) {
        this.properties = properties;
        synchronized (this) {
            this.pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // bind marks a fresh rebind instead of being lost.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final ArrayAdapter adapter = this.adapter;
        final LanguageUiProperties properties = this.properties;
        // Mask 5 selects the adapter bit 1 and the invalidateAll bit 4, and mask 6 selects the
        // properties bit 2 and bit 4. For example, a properties-only change gives flags 2, so the
        // spinner adapter is not reset.
        final long adapterFlags = 5L & pendingFlags;
        final long propertiesFlags = pendingFlags & 0x6L;
        int hintColor = 0;
        int titleColor = 0;
        String s = null;
        // With null properties the colors stay 0 and the text stays null, and these defaults are
        // still written to the views below.
        if (propertiesFlags != 0L && properties != null) {
            hintColor = properties.getHintColor();
            titleColor = properties.getTitleColor();
            s = properties.getHintText();
        }
        if (adapterFlags != 0L) {
            this.spinner.setAdapter(adapter);
        }
        if (propertiesFlags != 0L) {
            // titleView receives the hint color and hint text, while the inherited label receives
            // the title color.
            BindingAdapters.setTextViewColor(this.titleView, hintColor);
            TextViewBindingAdapter.setText(this.titleView, s);
            BindingAdapters.setTextViewColor(this.label, titleColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks used by executeBindings.
            this.pendingFlags = 4L;
        }
        super.requestRebind();
    }
}
