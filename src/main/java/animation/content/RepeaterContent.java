/*
 * Draws the contents that precede it in a shape group several times. Each copy goes under the
 * repeater transform for its index and gets an opacity blended between a start and an end value.
 * absorbContent moves those contents into a private ShapeGroupContent, and draw, getBounds,
 * getPath and setContents delegate to it. A change in the copies, offset or transform animations
 * only asks the drawable to redraw, and no result is cached.
 */
package animation.content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawingContent, PathContent, GreedyContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {

    private final LottieDrawable lottieDrawable;
    /**
     * Shared by draw and getPath and reset with set() for each copy, so no state carries over
     * between copies or calls.
     */
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();

    private final BaseKeyframeAnimation copies;
    private final BaseKeyframeAnimation offset;
    private final TransformKeyframeAnimation repeaterTransform;
    private final BaseLayer layer;
    private final String name;
    private ShapeGroupContent content;

    public RepeaterContent(LottieDrawable lottieDrawable, BaseLayer layer, Repeater repeater) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeater.getName();

        this.copies = repeater.getCopies().createAnimation();
        layer.addAnimation(this.copies);
        copies.addUpdateListener(this);

        this.offset = repeater.getOffset().createAnimation();
        layer.addAnimation(this.offset);
        this.offset.addUpdateListener(this);

        this.repeaterTransform = repeater.getTransform().createAnimation();
        this.repeaterTransform.addAnimationsToLayer(layer);
        this.repeaterTransform.addListener(this);
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * content stays null until absorbContent has run, so this method, draw, getBounds and getPath
     * all need that call first.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        this.content.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public void absorbContent(ListIterator iterator) {
        // Only the first call builds the group, and later calls leave it unchanged.
        if (this.content != null) {
            return;
        }

        // Steps backwards until it returns this repeater, leaving the cursor just before it; if
        // this is absent the walk ends at the start and nothing is collected.
        while (iterator.hasPrevious() && iterator.previous() != this) {
            // Do nothing
        }

        List contents = new ArrayList<>();
        // Each earlier element is removed from the caller's list so it is drawn only through this
        // repeater. Example: [A, B, this, C] with the cursor at the end collects B then A and
        // leaves [this, C].
        while (iterator.hasPrevious()) {
            contents.add(iterator.previous());
            iterator.remove();
        }

        // Undoes the backward walk so the group keeps the original order: B, A becomes A, B.
        Collections.reverse(contents);

        this.content = new ShapeGroupContent(this.lottieDrawable, this.layer, "Repeater", contents, null);
    }

    @Override
    public void addValueCallback(Object property, LottieValueCallback callback) {
        // Transform properties are tried first. Copies and offset are checked only when the
        // transform rejects the property, and any other property is ignored.
        if (this.repeaterTransform.applyValueCallback(property, callback)) {
            return;
        }

        if (property == LottieProperty.REPEATER_COPIES) {
            this.copies.setValueCallback(callback);
        } else if (property == LottieProperty.REPEATER_OFFSET) {
            this.offset.setValueCallback(callback);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copyCount = (Float) copies.getValue();
        float offset = (Float) this.offset.getValue();

        // Opacity values are percentages, so dividing by 100 gives a 0 to 1 factor.
        float startOpacity = (Float) this.repeaterTransform.getStartOpacity().getValue() / 100f;
        float endOpacity = (Float) this.repeaterTransform.getEndOpacity().getValue() / 100f;

        // The int cast truncates the copy count, while the float stays in the opacity fraction.
        // Copies run from the top index down to 0, so copy 0 is drawn last. Example: 3 copies,
        // start 1, end 0.4: i=2 gives 0.6, i=1 gives 0.8, i=0 gives 1.0.
        for (int i = (int) copyCount - 1; i >= 0; i--) {
            this.matrix.set(parentMatrix);
            // preConcat makes points go through the repeater matrix first and then the parent
            // matrix.
            this.matrix.preConcat(this.repeaterTransform.getMatrixForRepeater(i + offset));
            float opacity = MiscUtils.lerp(startOpacity, endOpacity, i / copyCount);
            // The product is cast to int, so alpha rounds down.
            this.content.draw(canvas, this.matrix, (int) (parentAlpha * opacity));
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        this.content.getBounds(outBounds, parentMatrix);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // No cache: every call rebuilds the combined path from the group's current path.
        Path path = this.content.getPath();

        this.path.reset();

        float copyCount = (Float) copies.getValue();
        float offset = (Float) this.offset.getValue();

        for (int i = (int) copyCount - 1; i >= 0; i--) {
            // Unlike draw, no parent matrix is applied, so the result stays in this content's own
            // coordinates.
            this.matrix.set(this.repeaterTransform.getMatrixForRepeater(i + offset));
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }
}
