/*
 * Drives a row of five steps, each a container and an indicator, from two values: an integer
 * progress and an indeterminate switch. Each setter stores its value, raises a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object lock
 * and touches only the views whose inputs changed. Each step from 2 to 6 picks a container
 * drawable and an indicator color by comparing progress with that step, and indeterminate decides
 * whether two of the views are shown at all.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import eus.ctb.barikapp.R;

/**
 * Holds the view references and the dirty-flag bookkeeping behind the progress and indeterminate
 * values, which it inherits from ProgressTopBarBinding.
 */
public class ButtonGroupBinding extends ProgressTopBarBinding  {

    /**
     * Both tables are null, so there are no included layouts and no views found by id alone, and
     * mapBindings fills all 11 slots from tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks progress, 0x2 marks indeterminate and 0x4 marks a full refresh. The starting
     * value -1 has every bit set, so nothing counts as clean until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View fifthIndicator;
    private final android.widget.RelativeLayout fifthContainer;
    private final android.view.View firstIndicator;
    private final android.widget.RelativeLayout firstContainer;
    private final android.view.View fourthIndicator;
    private final android.widget.RelativeLayout fourthContainer;
    private final android.widget.LinearLayout rootView;
    private final android.view.View secondIndicator;
    private final android.widget.RelativeLayout secondContainer;
    private final android.view.View thirdIndicator;
    private final android.widget.RelativeLayout thirdContainer;

    /**
     * mapBindings walks root and returns the views in an 11-slot array, and the private
     * constructor then casts each slot to its field.
     */
    public ButtonGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ButtonGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observable fields, so this binding never registers a field
        // listener.
        super(bindingComponent, root, 0
            );
        // Each slot index is fixed by the layout, so a cast here throws ClassCastException if the
        // view in that slot changes type. Each view's tag is cleared once the view sits in its
        // slot.
        this.fifthIndicator = (android.view.View) bindings[9];
        this.fifthIndicator.setTag(null);
        this.fifthContainer = (android.widget.RelativeLayout) bindings[8];
        this.fifthContainer.setTag(null);
        this.firstIndicator = (android.view.View) bindings[1];
        this.firstIndicator.setTag(null);
        this.firstContainer = (android.widget.RelativeLayout) bindings[10];
        this.firstContainer.setTag(null);
        this.fourthIndicator = (android.view.View) bindings[7];
        this.fourthIndicator.setTag(null);
        this.fourthContainer = (android.widget.RelativeLayout) bindings[6];
        this.fourthContainer.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.secondIndicator = (android.view.View) bindings[3];
        this.secondIndicator.setTag(null);
        this.secondContainer = (android.widget.RelativeLayout) bindings[2];
        this.secondContainer.setTag(null);
        this.thirdIndicator = (android.view.View) bindings[5];
        this.thirdIndicator.setTag(null);
        this.thirdContainer = (android.widget.RelativeLayout) bindings[4];
        this.thirdContainer.setTag(null);
        // Tags the root with this binding. invalidateAll comes last so that every field is
        // assigned before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setProgress(int Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setIndeterminate(boolean Indeterminate) {
        this.indeterminate = Indeterminate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags under the lock means a setter that runs during this pass
        // raises its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progressInt = progress;
        boolean indeterminate = this.indeterminate;
        int indeterminateProgressBarVisibility = 0;
        int firstIndicatorAndroidTintAttrColor = 0;
        int secondIndicatorAndroidTintAttrColor = 0;
        android.graphics.drawable.Drawable secondContainerAppCompatResourcesGetDrawable = null;
        int thirdIndicatorAndroidTintAttrColor = 0;
        android.graphics.drawable.Drawable thirdContainerAppCompatResourcesGetDrawable = null;
        android.graphics.drawable.Drawable firstContainerAppCompatResourcesGetDrawable = null;
        int fifthIndicatorAndroidTintAttrColor = 0;
        android.graphics.drawable.Drawable fourthContainerAppCompatResourcesGetDrawable = null;
        int fourthIndicatorAndroidTintAttrColor = 0;
        android.graphics.drawable.Drawable fifthContainerAppCompatResourcesGetDrawable = null;

        // Mask 0x5 means progress (0x1) or a full refresh (0x4). Each threshold from 2 to 6 sets
        // one container and one indicator: 2 sets secondContainer and firstIndicator, 3 sets
        // thirdContainer and secondIndicator, 4 sets fourthContainer and thirdIndicator, 5 sets
        // fifthContainer and fourthIndicator, and 6 sets firstContainer and fifthIndicator.
        if ((dirtyFlags & 0x5L) != 0) {

            // read progress >= 5
            boolean progressAtLeast5 = (progressInt) >= (5);
            // read progress >= 3
            boolean progressAtLeast3 = (progressInt) >= (3);
            // read progress >= 6
            boolean progressAtLeast6 = (progressInt) >= (6);
            // read progress >= 4
            boolean progressAtLeast4 = (progressInt) >= (4);
            // read progress >= 2
            boolean progressAtLeast2 = (progressInt) >= (2);
        // In the assignments after these blocks, a met threshold gives its container button_border
        // and its indicator mk_Green, and an unmet one gives button_border_filled and grey_s. For
        // example, progress 3 meets 2 and 3, so secondContainer and thirdContainer get
        // button_border and firstIndicator and secondIndicator turn green, while the other three
        // pairs stay filled and grey.
        if((dirtyFlags & 0x5L) != 0) {
            if(progressAtLeast5) {
                    dirtyFlags |= 0x1010000L;
            }
            else {
                    dirtyFlags |= 0x808000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(progressAtLeast3) {
                    dirtyFlags |= 0x500000L;
            }
            else {
                    dirtyFlags |= 0x280000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(progressAtLeast6) {
                    dirtyFlags |= 0x4400L;
            }
            else {
                    dirtyFlags |= 0x2200L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(progressAtLeast4) {
                    dirtyFlags |= 0x50L;
            }
            else {
                    dirtyFlags |= 0x28L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(progressAtLeast2) {
                    dirtyFlags |= 0x1100L;
            }
            else {
                    dirtyFlags |= 0x880L;
            }
        }

                // read progress >= 5 ? R.drawable.button_border : R.drawable.button_border_filled
        fifthContainerAppCompatResourcesGetDrawable = AppCompatResources.getDrawable(fifthContainer.getContext(), progressAtLeast5 ? R.drawable.button_border : R.drawable.button_border_filled);
                // read progress >= 5 ? R.color.mk_Green : R.color.grey_s
        fourthIndicatorAndroidTintAttrColor = getColorFromResource(fourthIndicator, progressAtLeast5 ? R.color.mk_Green : R.color.grey_s);

                // read progress >= 3 ? R.color.mk_Green : R.color.grey_s
        secondIndicatorAndroidTintAttrColor = getColorFromResource(secondIndicator, progressAtLeast3 ? R.color.mk_Green : R.color.grey_s);
                // read progress >= 3 ? R.drawable.button_border : R.drawable.button_border_filled
        thirdContainerAppCompatResourcesGetDrawable = AppCompatResources.getDrawable(thirdContainer.getContext(), progressAtLeast3 ? R.drawable.button_border : R.drawable.button_border_filled);

                // read progress >= 6 ? R.drawable.button_border : R.drawable.button_border_filled
        firstContainerAppCompatResourcesGetDrawable = AppCompatResources.getDrawable(firstContainer.getContext(), progressAtLeast6 ? R.drawable.button_border : R.drawable.button_border_filled);

                // read progress >= 6 ? R.color.mk_Green : R.color.grey_s
        fifthIndicatorAndroidTintAttrColor = getColorFromResource(fifthIndicator, progressAtLeast6 ? R.color.mk_Green : R.color.grey_s);
                // read progress >= 4 ? R.drawable.button_border : R.drawable.button_border_filled
        fourthContainerAppCompatResourcesGetDrawable = AppCompatResources.getDrawable(fourthContainer.getContext(), progressAtLeast4 ? R.drawable.button_border : R.drawable.button_border_filled);
                // read progress >= 4 ? R.color.mk_Green : R.color.grey_s
        thirdIndicatorAndroidTintAttrColor = getColorFromResource(thirdIndicator, progressAtLeast4 ? R.color.mk_Green : R.color.grey_s);

                // read progress >= 2 ? R.drawable.button_border : R.drawable.button_border_filled
        secondContainerAppCompatResourcesGetDrawable = AppCompatResources.getDrawable(secondContainer.getContext(), progressAtLeast2 ? R.drawable.button_border : R.drawable.button_border_filled);
                // read progress >= 2 ? R.color.mk_Green : R.color.grey_s
        firstIndicatorAndroidTintAttrColor = getColorFromResource(firstIndicator, progressAtLeast2 ? R.color.mk_Green : R.color.grey_s);
        }
        // Mask 0x6 means indeterminate (0x2) or a full refresh (0x4). true gives VISIBLE and false
        // gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {
        if((dirtyFlags & 0x6L) != 0) {
            if(indeterminate) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }

                // read indeterminate ? View.VISIBLE : View.GONE
        indeterminateProgressBarVisibility = indeterminate ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Applies all ten backgrounds, turning the indicator colors into drawables through
        // Converters.convertColorToDrawable. The mask matches the one that computed the values, so
        // the zero defaults are never written.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.firstIndicator, Converters.convertColorToDrawable(firstIndicatorAndroidTintAttrColor));
            ViewBindingAdapter.setBackground(this.firstContainer, firstContainerAppCompatResourcesGetDrawable);
            ViewBindingAdapter.setBackground(this.secondContainer, secondContainerAppCompatResourcesGetDrawable);
            ViewBindingAdapter.setBackground(this.secondIndicator, Converters.convertColorToDrawable(secondIndicatorAndroidTintAttrColor));
            ViewBindingAdapter.setBackground(this.thirdContainer, thirdContainerAppCompatResourcesGetDrawable);
            ViewBindingAdapter.setBackground(this.thirdIndicator, Converters.convertColorToDrawable(thirdIndicatorAndroidTintAttrColor));
            ViewBindingAdapter.setBackground(this.fourthContainer, fourthContainerAppCompatResourcesGetDrawable);
            ViewBindingAdapter.setBackground(this.fourthIndicator, Converters.convertColorToDrawable(fourthIndicatorAndroidTintAttrColor));
            ViewBindingAdapter.setBackground(this.fifthContainer, fifthContainerAppCompatResourcesGetDrawable);
            ViewBindingAdapter.setBackground(this.fifthIndicator, Converters.convertColorToDrawable(fifthIndicatorAndroidTintAttrColor));
        }
        // Only firstContainer and fifthIndicator follow indeterminate, and the other views keep
        // their visibility. For example, indeterminate false sets both to GONE, so they take no
        // layout space.
        if ((dirtyFlags & 0x6L) != 0) {

            this.firstContainer.setVisibility(indeterminateProgressBarVisibility);
            this.fifthIndicator.setVisibility(indeterminateProgressBarVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }



}
