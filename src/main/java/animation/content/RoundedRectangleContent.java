package animation.content;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * Builds a rounded-rectangle outline centred on position. The outline is cached in path and
 * rebuilt only after a() clears isPathValid.
 */
public class RoundedRectangleContent implements o0.a_2.a_3, PathContainer, PathContent {
    private final String name;
    private final m0.m_2 lottieDrawable;
    private final o0.a_2 position;
    private final o0.a_2 size;
    private final o0.a_2 cornerRadius;
    private final Path path = new Path();
    private final RectF rectF = new RectF();
    private boolean isPathValid;
    private MergePathsContent mergePaths;

    public RoundedRectangleContent(m0.m_2 lottieDrawable, t0.c_2 layer, s0.j_2 shapeFillData) {
        this.name = shapeFillData.c();
        this.lottieDrawable = lottieDrawable;
        this.position = shapeFillData.d().a();
        this.size = shapeFillData.e().a();
        this.cornerRadius = shapeFillData.b().a();

        layer.h(this.position);
        layer.h(this.size);
        layer.h(this.cornerRadius);

        this.position.a(this);
        this.size.a(this);
        this.cornerRadius.a(this);
    }

    private void invalidate() {
        this.isPathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void a() {
        invalidate();
    }

    /**
     * Only merge-paths contents that come before this one and use Simultaneously mode are kept.
     * Each match adds this as a listener, so a change in any of them clears the cached outline. If
     * several match, the last one is stored.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = (Content) contentsBefore.get(i);
            if (content instanceof MergePathsContent) {
                MergePathsContent mergePaths = (MergePathsContent) content;
                if (mergePaths.getMode() == s0.q_2.a_2.Simultaneously) {
                    this.mergePaths = mergePaths;
                    mergePaths.addListener(this);
                }
            }
        }
    }

    @Override
    public void addValueCallback(Object property, w0.c_2 callback) {

    }

    @Override
    public void resolveKeyPath(q0.e_2 keyPath, int depth, List accumulator, q0.e_2 currentPartialKeyPath) {
        v0.g_2.l(keyPath, depth, accumulator, currentPartialKeyPath, this);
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

        PointF size = (PointF) this.size.h();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = this.cornerRadius == null ? 0f : (Float) this.cornerRadius.h();

        // The radius is capped at half the shorter side. Example: a size of 100x40 gives halves of
        // 50 and 20, so a radius of 30 becomes 20 and the short ends turn into full semicircles.
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        PointF position = (PointF) this.position.h();

        // The outline starts on the right edge just below the top-right corner and runs down the
        // right edge, along the bottom, up the left edge and along the top. Each arc box is a
        // 2*radius square in its corner, and arcTo with forceMoveTo false joins the arc to the
        // previous line.
        this.path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);

        this.path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        // With a radius of 0 the arcs are skipped and the lines meet in sharp corners.
        if (radius > 0) {
            this.rectF.set(position.x + halfWidth - 2 * radius, position.y + halfHeight - 2 * radius, position.x + halfWidth, position.y + halfHeight);
            this.path.arcTo(this.rectF, 0, 90, false);
        }

        this.path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            this.rectF.set(position.x - halfWidth, position.y + halfHeight - 2 * radius, position.x - halfWidth + 2 * radius, position.y + halfHeight);
            this.path.arcTo(this.rectF, 90, 90, false);
        }

        this.path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            this.rectF.set(position.x - halfWidth, position.y - halfHeight, position.x - halfWidth + 2 * radius, position.y - halfHeight + 2 * radius);
            this.path.arcTo(this.rectF, 180, 90, false);
        }

        this.path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            this.rectF.set(position.x + halfWidth - 2 * radius, position.y - halfHeight, position.x + halfWidth, position.y - halfHeight + 2 * radius);
            this.path.arcTo(this.rectF, 270, 90, false);
        }
        this.path.close();

        v0.h_2.b(this.path, this.mergePaths);

        this.isPathValid = true;
        return this.path;
    }
}
