package animation.content;

import java.util.ListIterator;

/**
 * A piece that takes over the pieces before it in its group. The iterator starts at the end of the
 * group's list, and the piece removes what it takes.
 */
public interface GreedyContent {
    void absorbContent(ListIterator<Content> contents);
}
