/*
 * Concrete binding for the about layout. The constructor resolves six views from the root, then
 * marks everything dirty so a first pass runs. setProperties stores the value, sets a dirty bit
 * and requests a rebind. executeBindings later snapshots and clears the bits under the object lock
 * and copies the properties' title into the body text view. Bit 0x1 means the properties changed,
 * and bit 0x2 means a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.IdRes;
import es.valsatra.clients.ctb.scr.common.data.ui.AboutUiProperties;

public class AboutBinding extends AboutBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 5 of the array that mapBindings returns. Slots 0 and 1 (the
     * scroll view and body view) are not located by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(IdRes.aboutVersion, 2);
        sViewsWithIds.put(IdRes.aboutIcon, 3);
        sViewsWithIds.put(IdRes.aboutSubtitle, 4);
        sViewsWithIds.put(IdRes.aboutTitle, 5);
    }
    // views
    private final ScrollView scrollView;
    private final TextView bodyView;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, indexes 0 to 5, matching the highest slot the id map uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.bodyView = (TextView) bindings[1];
        this.bodyView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and requests a rebind. The body text
        // is therefore set once even if setProperties is never called, and in that case the text
        // is null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setProperties(AboutUiProperties properties) {
        this.properties = properties;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so a pending full invalidation (0x2) is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String propertiesTitle = null;
        AboutUiProperties properties = null;
        properties = this.properties;


        // Mask 0x3 covers both bits, so either case rebinds: after setProperties alone the flags
        // are 0x1, and after the constructor they are 0x2. With null properties the text is set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (properties != null) {
                    // read properties.title
                    propertiesTitle = properties.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bodyView, propertiesTitle);
        }
    }
}
