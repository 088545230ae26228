package animation.content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Draws the preceding contents several times, each copy with its own transform and opacity.
 */
public class RepeaterContent implements DrawingContent, PathContent, ContentInterface, o0.a_2.a_3, PathContainer {

    private final m0.m_2 lottieDrawable;
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();

    private final o0.a_2 copies;
    private final o0.a_2 offset;
    private final o0.o_2 repeaterTransform;
    private final t0.c_2 layer;
    private final String name;
    private ShapeGroupContent content;

    public RepeaterContent(m0.m_2 lottieDrawable, t0.c_2 layer, s0.k_2 repeater) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeater.c();

        this.copies = repeater.b().a();
        layer.h(this.copies);
        copies.a(this);

        this.offset = repeater.d().a();
        layer.h(this.offset);
        this.offset.a(this);

        this.repeaterTransform = repeater.e().b();
        this.repeaterTransform.a(layer);
        this.repeaterTransform.b(this);
    }

    @Override
    public void a() {
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * content stays null until initContents has run, so this method, draw, getBounds and getPath
     * all need that call first.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        this.content.setContents(contentsBefore, contentsAfter);
    }

    /**
     * Runs only once. It moves the iterator back to this element, then removes every element
     * before it from the list and wraps them in one group, so they are drawn once per copy. If
     * this element is absent, nothing is collected and the group is empty.
     */
    @Override
    public void initContents(ListIterator iterator) {
        if (this.content != null) {
            return;
        }

        while (iterator.hasPrevious() && iterator.previous() != this) {
            // Do nothing
        }

        List contents = new ArrayList<>();
        while (iterator.hasPrevious()) {
            contents.add(iterator.previous());
            iterator.remove();
        }

        // Items were gathered back to front, and reversing restores their list order.
        Collections.reverse(contents);

        this.content = new ShapeGroupContent(this.lottieDrawable, this.layer, "Repeater", contents, null);
    }

    @Override
    public void addValueCallback(Object property, w0.c_2 callback) {
        // When repeaterTransform takes the property, copies and offset are left alone.
        if (this.repeaterTransform.c(property, callback)) {
            return;
        }

        if (property == m0.o_2.m) {
            this.copies.m(callback);
        } else if (property == m0.o_2.n) {
            this.offset.m(callback);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copyCount = (Float) copies.h();
        float offset = (Float) this.offset.h();

        // Opacities are percentages, so 100 becomes 1.0.
        float startOpacity = (Float) this.repeaterTransform.h().h() / 100f;
        float endOpacity = (Float) this.repeaterTransform.d().h() / 100f;

        // Copies run from last to first, so copy 0 is drawn last and ends up on top. The count is
        // truncated: 2.5 copies draws i = 1 and i = 0, while the fraction i / copyCount still
        // divides by 2.5.
        for (int i = (int) copyCount - 1; i >= 0; i--) {
            this.matrix.set(parentMatrix);
            this.matrix.preConcat(this.repeaterTransform.f(i + offset));
            float opacity = v0.g_2.j(startOpacity, endOpacity, i / copyCount);
            this.content.draw(canvas, this.matrix, (int) (parentAlpha * opacity));
        }
    }

    @Override
    public void resolveKeyPath(q0.e_2 keyPath, int depth, List accumulator, q0.e_2 currentPartialKeyPath) {
        v0.g_2.l(keyPath, depth, accumulator, currentPartialKeyPath, this);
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
        Path path = this.content.getPath();

        this.path.reset();

        float copyCount = (Float) copies.h();
        float offset = (Float) this.offset.h();

        // Unlike draw, no parent matrix is applied here, and each copy gets only its repeater
        // transform. The path is rebuilt on every call.
        for (int i = (int) copyCount - 1; i >= 0; i--) {
            this.matrix.set(this.repeaterTransform.f(i + offset));
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }
}
