/*
 * Strokes, with one shared Paint, the outlines of the pieces that follow this one in its group.
 * setContents keeps the PathContent pieces from the later list, and draw merges their paths under
 * the parent matrix into one reusable Path and strokes it in a single call. Opacity, width, dash
 * lengths and dash offset come from keyframe animations. The constructor hands these animations to
 * the layer and listens to each one, so any change of value invalidates the drawable. draw reads
 * the current values each time, so it strokes only what the last setContents call kept.
 */
package animation.content;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the outlines of the pieces that come after it in its group, with an animated opacity,
 * width and dash pattern. Subclasses set the paint's color before calling draw.
 */
public abstract class BaseStrokeContent implements BaseKeyframeAnimation.AnimationListener, KeyPathElementContent, DrawingContent {
    /**
     * Scratch path shared by draw and getBounds; each resets it before adding the outlines.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final LottieDrawable lottieDrawable;
    private final List<PathContent> paths = new ArrayList<>();
    /**
     * One slot per dash animation, refilled on every draw and passed to DashPathEffect. It is
     * sized once in the constructor, so the number of dash entries is fixed for the life of the
     * object.
     */
    private final float[] dashPatternValues;
    /**
     * Package-private so subclasses can set the colour and colour filter on the same paint that
     * draw then strokes with.
     */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final BaseKeyframeAnimation widthAnimation;
    private final BaseKeyframeAnimation opacityAnimation;
    /**
     * Even indices are dash lengths and odd indices are gaps, the order DashPathEffect expects;
     * applyDashPatternIfNeeded clamps them by that parity.
     */
    private final List<BaseKeyframeAnimation> dashPatternAnimations;
    /**
     * Null when the stroke has no offset; applyDashPatternIfNeeded then uses an offset of 0.
     */
    private final BaseKeyframeAnimation dashPatternOffsetAnimation;

    BaseStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                      AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern,
                      AnimatableFloatValue offset) {
        this.lottieDrawable = lottieDrawable;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(cap);
        this.paint.setStrokeJoin(join);

        this.opacityAnimation = opacity.createAnimation();
        this.widthAnimation = width.createAnimation();
        // A missing offset is allowed, but dashPattern must not be null, since its size is read to
        // build the animation list and the value array.
        this.dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
        this.dashPatternAnimations = new ArrayList<>(dashPattern.size());
        this.dashPatternValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            this.dashPatternAnimations.add(dashPattern.get(i).createAnimation());
        }

        // Each animation is both given to the layer and, below, given this object as update
        // listener, so a value change ends in onValueChanged.
        layer.addAnimation(this.opacityAnimation);
        layer.addAnimation(this.widthAnimation);
        for (int i = 0; i < this.dashPatternAnimations.size(); i++) {
            layer.addAnimation(this.dashPatternAnimations.get(i));
        }
        if (this.dashPatternOffsetAnimation != null) {
            layer.addAnimation(this.dashPatternOffsetAnimation);
        }

        this.opacityAnimation.addUpdateListener(this);
        this.widthAnimation.addUpdateListener(this);
        for (int i = 0; i < this.dashPatternAnimations.size(); i++) {
            this.dashPatternAnimations.get(i).addUpdateListener(this);
        }
        if (this.dashPatternOffsetAnimation != null) {
            this.dashPatternOffsetAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * Keeps the outlines among the pieces after this one.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Cleared first so that a second setContents call replaces the outlines instead of adding
        // duplicates.
        this.paths.clear();
        for (Object content : contentsAfter) {
            if (content instanceof PathContent) {
                this.paths.add((PathContent) content);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Opacity is a percentage of the parent's alpha.
        int alpha = (int) ((parentAlpha / 255f * (Integer) this.opacityAnimation.getValue() / 100f) * 255);
        this.paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        // The animated width is multiplied by the matrix scale; for example, width 4 at scale 2
        // strokes 8 px.
        this.paint.setStrokeWidth((Float) this.widthAnimation.getValue() * Utils.getScale(parentMatrix));
        // A zero or negative width returns before the dash and path work, so nothing is drawn.
        if (this.paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPatternIfNeeded(parentMatrix);

        this.path.reset();
        // Walks the list backwards, so later pieces are added to the path first.
        for (int i = this.paths.size() - 1; i >= 0; i--) {
            this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * The outlines' bounds grown by half the stroke width, plus one pixel for rounding.
     */
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        this.path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
        }
        // With exact false the bounds may follow the curve control points, so they can be larger
        // than the drawn curve.
        this.path.computeBounds(this.rect, false);

        float width = (Float) this.widthAnimation.getValue();
        // Grows the rect by half the width on each side. Example: x from 10 to 20 with width 4
        // becomes 8 to 22; the line below makes it 7 to 23.
        this.rect.set(this.rect.left - width / 2f, this.rect.top - width / 2f,
                this.rect.right + width / 2f, this.rect.bottom + width / 2f);
        outBounds.set(this.rect);
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    private void applyDashPatternIfNeeded(Matrix parentMatrix) {
        // With no dash entries the paint's path effect is left untouched, and the stroke is solid.
        if (this.dashPatternAnimations.isEmpty()) {
            return;
        }
        float scale = Utils.getScale(parentMatrix);
        for (int i = 0; i < this.dashPatternAnimations.size(); i++) {
            this.dashPatternValues[i] = (Float) this.dashPatternAnimations.get(i).getValue();
            // Android draws nothing for a zero-length dash or gap.
            if (i % 2 == 0) {
                // Example: a dash of 0.5 becomes 1 and a gap of 0 becomes 0.1; at scale 2 these
                // become 2 and 0.2.
                if (this.dashPatternValues[i] < 1f) {
                    this.dashPatternValues[i] = 1f;
                }
            } else {
                if (this.dashPatternValues[i] < 0.1f) {
                    this.dashPatternValues[i] = 0.1f;
                }
            }
            this.dashPatternValues[i] *= scale;
        }
        float offset = this.dashPatternOffsetAnimation == null ? 0f : (Float) this.dashPatternOffsetAnimation.getValue();
        // A new DashPathEffect is built on every draw, because the effect is made from the array
        // values at construction time.
        this.paint.setPathEffect(new DashPathEffect(this.dashPatternValues, offset));
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
        // Delegates matching to the library helper, passing this piece as the element to match.
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * Opacity and stroke-width callbacks go to their animations; subclasses take the others.
     */
    @Override
    public void addValueCallback(Object property, LottieValueCallback callback) {
        // Matches by identity against the library's property constants; any other property is
        // ignored here.
        if (property == LottieProperty.OPACITY) {
            this.opacityAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            this.widthAnimation.setValueCallback(callback);
        }
    }
}
