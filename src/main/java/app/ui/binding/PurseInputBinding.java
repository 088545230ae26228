/*
 * Binds a BuyPurse1UiProperties object to the amount-entry layout. setProperties stores it, sets
 * dirty bit 1 and requests a rebind. executeBindings then copies the notice text onto the positive
 * button and the terms text onto the total view. Bit 2 is the full-refresh bit, which also applies
 * the button's icon tint. The amount input is captured for callers but never written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import app.common.IdRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse1UiProperties;

public class PurseInputBinding extends PurseInputBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The amount input is mapped by its id, not by a binding tag
        sViewsWithIds.put(IdRes.amountInput, 3);
    }

    private final LinearLayout contentLayout;
    private final TextView totalText;
    private long mDirtyFlags;

    public PurseInputBinding(DataBindingComponent bindingComponent, View root) {
        // Maps four views at indices 0 to 3: content layout, total text, positive button and
        // amount input.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setProperties(BuyPurse1UiProperties properties) {
        this.properties = properties;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Bit 1 pairs with 2 in mask 3, so a new properties object refreshes both texts but not
        // the tint.
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BuyPurse1UiProperties props = this.properties;
        String noticeText = null;
        String termsText = null;
        // With no properties set, both texts stay null and are still passed to the views.
        if ((dirtyFlags & 3L) != 0L && props != null) {
            noticeText = props.getNoticeText();
            termsText = props.getTermsText();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(positiveButton, noticeText);
            TextViewBindingAdapter.setText(totalText, termsText);
        }

        if ((dirtyFlags & 2L) != 0L) {
            // The tint is a constant, so it is applied only on a full refresh and not when
            // properties change.
            BindingAdapters.setIconTint(positiveButton, -967116);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is in both masks checked by executeBindings, so it refreshes the texts and the
            // tint.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    private PurseInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (EditText) bindings[3]);
        // All bits start set until invalidateAll narrows them to the full-refresh bit.
        mDirtyFlags = -1L;

        positiveButton.setTag(null);

        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);

        this.totalText = (TextView) bindings[1];
        totalText.setTag(null);
        setRootTag(root);

        // Called last because the rebind it requests reads the view fields assigned above.
        invalidateAll();
    }
}
