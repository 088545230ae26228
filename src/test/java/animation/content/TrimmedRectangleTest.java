/*
 * Builds an empty 10-frame composition at 10 frames per second and wraps it in a composition
 * layer. A rectangle is placed in that layer with its outline cut by a trim path whose end is
 * animated from 0 to 100 over those frames. Setting the layer's progress moves the trim's end, and
 * the test measures the length of the rectangle's resulting path.
 */
package animation.content;

import static org.junit.Assert.assertEquals;

import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.parser.LayerParser;
import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A trim path cuts a rectangle's outline inside a layer, as the layer's progress moves the trim's end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimmedRectangleTest {

    /**
     * One keyframe with no end, so the value is the same at every progress.
     */
    private static AnimatableFloatValue fixed(float value) {
        return new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(value)));
    }

    private static AnimatablePointValue point(float x, float y) {
        return new AnimatablePointValue(Collections.singletonList(new Keyframe<>(new PointF(x, y))));
    }

    @Test
    public void trimPathTrimsTheRectangleAsTheLayerPlays() {
        // 10 frames; the trim's end runs from 0 % to 100 % over them.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.0\",\"fr\":10,\"ip\":0,\"op\":10,\"w\":200,\"h\":200,\"layers\":[]}", null).getValue();
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        CompositionLayer layer = new CompositionLayer(drawable, LayerParser.parse(composition), composition.getLayers(), composition);

        AnimatableFloatValue end = new AnimatableFloatValue(Collections.singletonList(
                new Keyframe<>(composition, 0f, 100f, new LinearInterpolator(), 0f, 10f)));
        TrimPathContent trim = new TrimPathContent(layer,
                new ShapeTrimPath("Trim", ShapeTrimPath.Type.Simultaneously, fixed(0f), end, fixed(0f)));
        RoundedRectangleContent rectangle = new RoundedRectangleContent(drawable, layer,
                new RectangleShape("Rect", point(100, 100), point(100, 40), fixed(0f)));
        // The trim is passed as content before the rectangle, so the rectangle's path is the
        // trimmed one.
        rectangle.setContents(Collections.singletonList(trim), Collections.emptyList());

        layer.setProgress(0.5f);
        assertEquals(50f, (Float) trim.getEnd().getValue(), 0.1f);
        // With the trim ending at 50 % of the 280 outline, the path measures 140.
        assertEquals(140f, new PathMeasure(rectangle.getPath(), false).getLength(), 1f);

        layer.setProgress(1f);
        // At full progress the end reaches 100 %, leaving the whole 280 outline.
        assertEquals(280f, new PathMeasure(rectangle.getPath(), false).getLength(), 1f);
    }
}
