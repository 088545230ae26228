/*
 * Turns animated position, size and corner radius values into a closed outline, optionally trimmed
 * by a preceding trim path. Each of the three animations, and each matched trim path, calls
 * onValueChanged, which marks the cache stale and requests a redraw. The outline is rebuilt lazily
 * on the next getPath call. It starts on the right edge just below the top-right corner and runs
 * clockwise on screen (y down): right edge, bottom, left, then top.
 */
package animation.content;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * Builds a rounded-rectangle outline centred on position. The outline is cached in path and
 * rebuilt only after invalidate() clears isPathValid.
 */
public class RoundedRectangleContent implements BaseKeyframeAnimation.AnimationListener, KeyPathElementContent, PathContent {
    private final String name;
    private final LottieDrawable lottieDrawable;
    private final BaseKeyframeAnimation position;
    private final BaseKeyframeAnimation size;
    private final BaseKeyframeAnimation cornerRadius;
    private final Path path = new Path();
    /**
     * Reused as the bounding square of each corner arc, and overwritten before each arcTo.
     */
    private final RectF rectF = new RectF();
    private boolean isPathValid;
    private TrimPathContent trimPath;

    public RoundedRectangleContent(LottieDrawable lottieDrawable, BaseLayer layer, RectangleShape rectShape) {
        this.name = rectShape.getName();
        this.lottieDrawable = lottieDrawable;
        this.position = rectShape.getPosition().createAnimation();
        this.size = rectShape.getSize().createAnimation();
        this.cornerRadius = rectShape.getCornerRadius().createAnimation();

        layer.addAnimation(this.position);
        layer.addAnimation(this.size);
        layer.addAnimation(this.cornerRadius);

        this.position.addUpdateListener(this);
        this.size.addUpdateListener(this);
        this.cornerRadius.addUpdateListener(this);
    }

    private void invalidate() {
        this.isPathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    /**
     * Only trim-path contents that come before this one and use Simultaneously mode are kept.
     * Each match adds this as a listener, so a change in any of them clears the cached outline. If
     * several match, the last one is stored.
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

    /**
     * Accepts no properties, so every callback passed here is ignored.
     */
    @Override
    public void addValueCallback(Object property, LottieValueCallback callback) {

    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        if (this.isPathValid) {
            return this.path;
        }

        this.path.reset();

        // Position is the centre, so each edge lies half the size away from it.
        PointF size = (PointF) this.size.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = this.cornerRadius == null ? 0f : (Float) this.cornerRadius.getValue();

        // The radius is capped at half the shorter side so opposite arcs meet without overlapping.
        // Example: a size of 100x40 with radius 30 gives halfHeight 20, so the radius becomes 20
        // and the short sides turn into full semicircles.
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        PointF position = (PointF) this.position.getValue();

        // The outline begins where the top-right arc ends, so the last arc leads straight back to
        // this point.
        this.path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);

        this.path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        // With a radius of 0 every arc is skipped and the straight lines meet at sharp corners.
        if (radius > 0) {
            // Each corner box is a 2*radius square set into its corner. With forceMoveTo false,
            // arcTo joins the arc to the line before it.
            this.rectF.set(position.x + halfWidth - 2 * radius, position.y + halfHeight - 2 * radius, position.x + halfWidth, position.y + halfHeight);
            // The sweep runs from 0 to 90 degrees, from the right edge to the bottom edge in
            // screen coordinates.
            this.path.arcTo(this.rectF, 0, 90, false);
        }

        this.path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            this.rectF.set(position.x - halfWidth, position.y + halfHeight - 2 * radius, position.x - halfWidth + 2 * radius, position.y + halfHeight);
            // The sweep runs from 90 to 180 degrees, from the bottom edge up to the left edge.
            this.path.arcTo(this.rectF, 90, 90, false);
        }

        this.path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            this.rectF.set(position.x - halfWidth, position.y - halfHeight, position.x - halfWidth + 2 * radius, position.y - halfHeight + 2 * radius);
            // The sweep runs from 180 to 270 degrees, from the left edge to the top edge.
            this.path.arcTo(this.rectF, 180, 90, false);
        }

        this.path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            this.rectF.set(position.x + halfWidth - 2 * radius, position.y - halfHeight, position.x + halfWidth, position.y - halfHeight + 2 * radius);
            // The sweep runs from 270 to 360 degrees, from the top edge back to the start point on
            // the right edge.
            this.path.arcTo(this.rectF, 270, 90, false);
        }
        // Closing ends the contour, so the trim below measures one closed loop.
        this.path.close();

        // The trim is applied to the finished outline, after every corner is in place.
        Utils.applyTrimPathIfNeeded(this.path, this.trimPath);

        this.isPathValid = true;
        return this.path;
    }
}
