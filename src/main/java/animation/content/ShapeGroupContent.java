/*
 * Groups a list of pieces under an optional animated transform and serves both as a drawing piece
 * and as an outline for pieces outside the group. The constructor wires the transform's animations
 * into the layer, then lets each GreedyContent absorb the pieces before it, once. setContents then
 * tells every child what lies before and after it. draw, getBounds and getPath all walk the list
 * from its end and share one scratch matrix, path and rect, each resetting them before use.
 */
package animation.content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of pieces, drawn and outlined together under an optional transform. The list is
 * in file order: the last piece is drawn first.
 */
public class ShapeGroupContent implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener {
    /**
     * Scratch matrix overwritten at the start of getPath, draw and getBounds.
     */
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final String name;
    private final List<Content> contents;
    private final LottieDrawable lottieDrawable;
    /**
     * Null when the group has no transform; the group then uses the parent matrix and parent alpha
     * unchanged.
     */
    private TransformKeyframeAnimation transformAnimation;

    public ShapeGroupContent(LottieDrawable lottieDrawable, BaseLayer layer, String name, List<Content> contents,
                             AnimatableTransform transform) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.contents = contents;

        if (transform != null) {
            this.transformAnimation = transform.createAnimation();
            this.transformAnimation.addAnimationsToLayer(layer);
            // Transform changes reach onValueChanged through this listener and invalidate the
            // drawable.
            this.transformAnimation.addListener(this);
        }

        // Pieces that take over the pieces before them do so once, before anything else runs.
        List<GreedyContent> greedyContents = new ArrayList<>();
        // Collected from the end, so greedyContents is in reverse list order, and the next loop
        // walks it backwards. Example: [A(greedy), B, C(greedy)] is collected as [C, A], and A
        // absorbs before C.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof GreedyContent) {
                greedyContents.add((GreedyContent) content);
            }
        }
        for (int i = greedyContents.size() - 1; i >= 0; i--) {
            // Each call gets a fresh iterator at the current end of the list, so pieces removed by
            // an earlier absorber are already gone.
            greedyContents.get(i).absorbContent(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Each piece gets the pieces drawn before it (those outside the group and the later ones of
     * the group) and the earlier ones of the group.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Sized for the outer pieces plus every piece of this group, the most it will hold.
        List<Content> myContentsBefore = new ArrayList<>(contentsBefore.size() + this.contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Content content = this.contents.get(i);
            // For three pieces: piece 2 gets the outer list and [0, 1]; piece 1 gets the outer
            // list plus piece 2, and [0]. The sublist is a live view of this.contents.
            content.setContents((List) myContentsBefore, (List) this.contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public Path getPath() {
        // Without a transform the matrix stays identity. The parent matrix is not applied here, so
        // the outline is in the group's own coordinates.
        this.matrix.reset();
        if (this.transformAnimation != null) {
            this.matrix.set(this.transformAnimation.getMatrix());
        }
        this.path.reset();
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Content content = this.contents.get(i);
            if (content instanceof PathContent) {
                this.path.addPath(((PathContent) content).getPath(), this.matrix);
            }
        }
        return this.path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        this.matrix.set(parentMatrix);
        int alpha = parentAlpha;
        if (this.transformAnimation != null) {
            this.matrix.preConcat(this.transformAnimation.getMatrix());
            // Example: opacity 50 with parent alpha 200 gives 0.5 × 200 / 255 × 255 = 100. A
            // missing opacity animation counts as 100.
            int opacity = this.transformAnimation.getOpacity() == null ? 100 : this.transformAnimation.getOpacity().getValue();
            alpha = (int) ((opacity / 100f * parentAlpha / 255f) * 255);
        }
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Object content = this.contents.get(i);
            // Tests against the library interface, so library pieces in the list are drawn as well
            // as this package's pieces.
            if (content instanceof com.airbnb.lottie.animation.content.DrawingContent) {
                ((com.airbnb.lottie.animation.content.DrawingContent) content).draw(canvas, this.matrix, alpha);
            }
        }
    }

    /**
     * The union of the bounds of the drawing pieces.
     */
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        this.matrix.set(parentMatrix);
        if (this.transformAnimation != null) {
            this.matrix.preConcat(this.transformAnimation.getMatrix());
        }
        // Only the scratch rect is zeroed. If outBounds is not empty on entry, the union grows
        // from the caller's rectangle.
        this.rect.set(0, 0, 0, 0);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Object content = this.contents.get(i);
            if (content instanceof com.airbnb.lottie.animation.content.DrawingContent) {
                ((com.airbnb.lottie.animation.content.DrawingContent) content).getBounds(this.rect, this.matrix);
                // The first child's bounds replace an empty outBounds outright, instead of being
                // joined with its zero-size rectangle.
                if (outBounds.isEmpty()) {
                    outBounds.set(this.rect);
                } else {
                    outBounds.set(Math.min(outBounds.left, this.rect.left), Math.min(outBounds.top, this.rect.top),
                            Math.max(outBounds.right, this.rect.right), Math.max(outBounds.bottom, this.rect.bottom));
                }
            }
        }
    }
}
