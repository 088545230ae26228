package animation.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

public class ColorFillContent extends ShapeContent {
    private final String name;
    private final o0.a_2 colorAnimation;
    private final t0.c_2 layer;

    private o0.a_2 colorFilterAnimation;

    public ColorFillContent(m0.m_2 lottieDrawable, t0.c_2 layer, s0.p_2 shapeRectangle) {
        super(lottieDrawable, layer,
                shapeRectangle.b().a(),
                shapeRectangle.e().a(),
                shapeRectangle.h(),
                shapeRectangle.i(),
                shapeRectangle.f(),
                shapeRectangle.d());

        this.layer = layer;
        this.name = shapeRectangle.g();

        this.colorAnimation = shapeRectangle.c().a();
        this.colorAnimation.a(this);
        layer.h(this.colorAnimation);
    }

    /**
     * The base class sees every property first. After that, color callbacks go to the color
     * animation and color-filter callbacks replace the filter animation.
     */
    @Override
    public void addValueCallback(Object property, w0.c_2 callback) {
        super.addValueCallback(property, callback);

        if (property == m0.o_2.b) {
            this.colorAnimation.m(callback);
        } else if (property == m0.o_2.x) {
            // A null callback removes the color-filter animation.
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new o0.p_2(callback);
                this.colorFilterAnimation.a(this);
                this.layer.h(this.colorAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        // The paint color is read from the animation on every draw, before the base class draws.
        this.paint.setColor((Integer) this.colorAnimation.h());

        // A filter is set on the paint only while a filter animation exists.
        if (this.colorFilterAnimation != null) {
            this.paint.setColorFilter((ColorFilter) this.colorFilterAnimation.h());
        }

        super.draw(canvas, matrix, parentAlpha);
    }

    @Override
    public String getName() {
        return this.name;
    }
}
