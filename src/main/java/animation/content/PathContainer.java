package animation.content;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

/**
 * A named piece that key paths can reach: resolveKeyPath and addValueCallback of the library's key
 * path elements, and getName.
 */
public interface PathContainer extends Content, KeyPathElementContent {
}
