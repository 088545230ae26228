package animation.content;

import android.graphics.Path;

/**
 * A piece that contributes an outline to the pieces that stroke, fill or repeat it.
 */
public interface PathContent extends Content {
    Path getPath();
}
