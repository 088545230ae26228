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

/**
 * Binding for the card-writing step of the purse recharge. Its only bound expression is the
 * included progress bar's step; the animations, icons and status text are driven by the activity.
 */
public class ProgressLayoutBinding extends SplashBaseBinding {

    /**
     * Nine slots. Slot 1 hosts the included progress bar in slot 2. Slots 3 to 8 are views found
     * only by id and handed to the superclass.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[] {"progress_top_bar"}, new int[] {2},
                new int[] {LayoutRes.progress_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.toolbar, 3);
        sViewsWithIds.put(IdRes.tapImage, 4);
        sViewsWithIds.put(IdRes.writeImage, 5);
        sViewsWithIds.put(IdRes.writeAnimation, 6);
        sViewsWithIds.put(IdRes.tapAnimation, 7);
        sViewsWithIds.put(IdRes.statusText, 8);
    }

    private long dirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final ProgressTopBarBinding includedLayoutProgress;

    public ProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProgressLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass: the tap animation is the loading one and the
        // write animation the success one, with their images as left and right icon.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsVal;
        synchronized (this) {
            dirtyFlagsVal = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x1 is the invalidation bit. The purse flow has no sixth step, so the bar shows step 4
        // of five.
        if ((dirtyFlagsVal & 0x1L) != 0) {
            includedLayoutProgress.setProgress(4);
            includedLayoutProgress.setIndeterminate(false);
        }
        ViewDataBinding.executeBindingsOn(includedLayoutProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return includedLayoutProgress.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        includedLayoutProgress.invalidateAll();
        requestRebind();
    }
}
