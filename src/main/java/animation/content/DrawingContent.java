package animation.content;

/**
 * A piece that draws itself: draw(Canvas, Matrix, int) and getBounds(RectF, Matrix) of the
 * library's drawing content.
 */
public interface DrawingContent extends Content, com.airbnb.lottie.animation.content.DrawingContent {
}
