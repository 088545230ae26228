/*
 * Binds a screen made of a toolbar, two Lottie animations, two icons, a status text and an
 * included progress bar. Views are mapped into nine slots and handed to the abstract base, and the
 * include is registered as a child binding. Only a full refresh does any work: it sets the
 * progress bar to 5 and indeterminate, then runs the include's own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.IdRes;
import app.common.LayoutRes;

import com.airbnb.lottie.LottieAnimationView;

public class LottieScreenBinding extends LottieToolbarBinding {

    /**
     * Slot 1 holds the progress_top_bar include, whose binding goes in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludesViewsBinding =
            new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sIncludesViews;

    static {
        sIncludesViewsBinding.setIncludes(1, new String[] {"progress_top_bar"}, new int[] {2},
                new int[] {LayoutRes.progress_top_bar});
        // These six views are found by id rather than by binding tag, in slots 3 to 8.
        sIncludesViews = new SparseIntArray();
        sIncludesViews.put(IdRes.toolbar, 3);
        sIncludesViews.put(IdRes.tapImage, 4);
        sIncludesViews.put(IdRes.writeImage, 5);
        sIncludesViews.put(IdRes.writeAnimation, 6);
        sIncludesViews.put(IdRes.tapAnimation, 7);
        sIncludesViews.put(IdRes.statusText, 8);
    }

    /**
     * 0x1 is the only bit in use and is set by invalidateAll; -1 makes the first pass a full one.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final ProgressTopBarBinding includedLayoutProgress;

    public LottieScreenBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludesViewsBinding, sIncludesViews));
    }
    private LottieScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and base-class order differ: slot 7 (tapAnimation) becomes startAnimation, 6
        // (writeAnimation) endAnimation, 4 (tapImage) startIcon, 5 (writeImage) endIcon, and 8
        // (statusText) titleView.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[7]
            , (LottieAnimationView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (Toolbar) bindings[3]
            , (TextView) bindings[8]
            );
        this.includedLayoutProgress = (ProgressTopBarBinding) bindings[2];
        setContainedBinding(this.includedLayoutProgress);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object v, int bindingCompId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsVal;
        synchronized (this) {
            dirtyFlagsVal = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((dirtyFlagsVal & 0x1L) != 0) {
            // With no variables bound, these progress values are pushed only when a full refresh
            // sets 0x1.
            includedLayoutProgress.setProgress(5);
            includedLayoutProgress.setIndeterminate(true);
        }
        // Runs the include's pending bindings after its values are set, so they apply in the same
        // pass.
        ViewDataBinding.executeBindingsOn(includedLayoutProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The include is invalidated too, so both bindings redraw on the next pass.
        includedLayoutProgress.invalidateAll();
        requestRebind();
    }
}
