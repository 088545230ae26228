package animation.content;

/**
 * A named piece that key paths can reach: resolveKeyPath and addValueCallback of the library's key
 * path elements, and getName.
 */
public interface KeyPathElementContent extends Content, com.airbnb.lottie.animation.content.KeyPathElementContent {
}
