package animation.content;

import android.graphics.Path;

import java.util.List;

/**
 * Exposes the animated shape with the even-odd fill rule, so regions covered by an even number of
 * sub-paths become holes.
 */
public class EvenOddPathContent implements PathContent, o0.a_2.a_3 {
    private final String name;
    private final m0.m_2 lottieDrawable;
    private final o0.a_2 shapeAnimation;
    private final android.graphics.Path path = new android.graphics.Path();
    private boolean isPathValid;
    private MergePathsContent mergePaths;

    public EvenOddPathContent(m0.m_2 lottieDrawable, t0.c_2 layer, s0.o_2 shape) {
        this.name = shape.b();
        this.lottieDrawable = lottieDrawable;
        this.shapeAnimation = shape.c().a();
        layer.h(this.shapeAnimation);
        this.shapeAnimation.a(this);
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
     * Keeps the last preceding Simultaneously merge-paths content and listens to every match, so a
     * change in any of them clears the cached path.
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
    public Path getPath() {
        if (this.isPathValid) {
            return this.path;
        }

        this.path.reset();

        // Copies the current shape into this object's own Path, so setting the fill type leaves
        // the animation's value untouched.
        this.path.set((Path) this.shapeAnimation.h());
        this.path.setFillType(Path.FillType.EVEN_ODD);

        v0.h_2.b(this.path, this.mergePaths);
        this.isPathValid = true;
        return this.path;
    }
}
