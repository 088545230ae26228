/*
 * Binds one language row of a spinner: the row's single TextView gets the language's name as its
 * text and the properties' title color. Setters store the value in the base-class field, set a
 * dirty bit under the object's lock, notify observers and request a rebind. executeBindings later
 * takes and clears the bits and updates only the parts whose own bit, or the full-rebind bit, is
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import app.language.LanguageOption;

import es.valsatra.clients.ctb.scr.common.data.ui.LanguageUiProperties;

/**
 * Binds one language of the language spinner: its name in the title color of the properties.
 * Dirty bits: 0x1 properties, 0x2 languageOption, 0x4 full rebind.
 */
public class SpinnerItemLanguageBinding extends StopItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final TextView nameText;

    public SpinnerItemLanguageBinding(DataBindingComponent bindingComponent, View root) {
        // One view is mapped, at slot 0, and the private constructor casts it to the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SpinnerItemLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[0];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setProperties(LanguageUiProperties properties) {
        this.properties = properties;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setLanguageOption(LanguageOption languageOption) {
        this.languageOption = languageOption;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so no field change is ever
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits in one locked step, so a setter that runs during this pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanguageUiProperties properties = this.properties;
        LanguageOption languageOption = this.languageOption;
        int titleColor = 0;
        String name = null;
        // Mask 0x5 is the properties bit or the full-rebind bit. After only setLanguageOption the
        // flags are 0x2, 0x2 & 0x5 is 0, and the color is not reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            if (properties != null) {
                titleColor = properties.getTitleColor();
            }
            BindingAdapters.setTextViewColor(this.nameText, titleColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null option leaves name null, which is still passed to setText; in the same way,
            // null properties send color 0.
            if (languageOption != null) {
                name = languageOption.getName();
            }
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
