/*
 * Builds an animated shape outline with even-odd fill, optionally trimmed by a preceding trim
 * path. The shape animation created in the constructor reports each change through onValueChanged,
 * which clears isPathValid and asks the drawable to redraw. getPath rebuilds the cached path once
 * after such a change and returns the same object until the next one. A trim path applies only
 * after setContents has stored it.
 */
package animation.content;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Utils;

import java.util.List;

public class EvenOddPathContent implements PathContent, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final LottieDrawable lottieDrawable;
    private final BaseKeyframeAnimation shapeAnimation;
    /**
     * One Path instance is reused and returned by every getPath call, so callers hold the same
     * object that the next rebuild overwrites.
     */
    private final android.graphics.Path path = new android.graphics.Path();
    private boolean isPathValid;
    private TrimPathContent trimPath;

    public EvenOddPathContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePath shape) {
        this.name = shape.getName();
        this.lottieDrawable = lottieDrawable;
        this.shapeAnimation = shape.getShapePath().createAnimation();
        layer.addAnimation(this.shapeAnimation);
        // Listening here makes every change of the animated shape clear the cache through
        // onValueChanged.
        this.shapeAnimation.addUpdateListener(this);
    }

    private void invalidate() {
        this.isPathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Keeps the last preceding Simultaneously trim-path content and listens to every match, so a
     * change in any of them clears the cached path.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = (Content) contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.Simultaneously) {
                    this.trimPath = trimPath;
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        // While the cache is valid, the earlier result is returned without touching the animation.
        if (this.isPathValid) {
            return this.path;
        }

        this.path.reset();

        // set copies the animation's current contour into this.path, so the fill type and trim
        // applied below change only the cached copy.
        this.path.set((Path) this.shapeAnimation.getValue());
        // The fill type is set after set(), because set() also takes the source path's fill type.
        this.path.setFillType(Path.FillType.EVEN_ODD);

        Utils.applyTrimPathIfNeeded(this.path, this.trimPath);
        // Marked valid only after trimming, so a trim change that invalidates mid-way forces a
        // full rebuild.
        this.isPathValid = true;
        return this.path;
    }
}
