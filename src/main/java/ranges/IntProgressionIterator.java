package ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of int values.
 * The step is the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private final int finalElement;
    private boolean hasNext;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // Empty when first is already past last in the step's direction; then next starts at last.
        this.hasNext = step > 0 ? first <= last : first >= last;
        next = !hasNext ? last : first;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Last must be reachable from first in whole steps, e.g. 1, 7, 3 yields 1, 4, 7.
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            // Stepping only while below finalElement means the value never moves past last, so it
            // cannot overflow.
            next = step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }
}
