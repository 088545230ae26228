package animation.content;

/**
 * A piece of a shape layer. It is the library's content type, so these pieces can sit in the same
 * lists as the library's own; setContents(List, List) hands each piece the pieces around it.
 */
public interface Content extends com.airbnb.lottie.animation.content.Content {
}
