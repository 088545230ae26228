/*
 * Keeps an int sequence as its first value, its step and a last value that is trimmed at
 * construction to one the steps can reach; iterator passes these three values to
 * IntProgressionIterator.
 */
package ranges;

import kotlin.collections.IntIterator;

/**
 * The int values from first to last in steps of step. The last value is the last one reachable
 * from first in whole steps, e.g. 1, 8, 3 gives 1, 4, 7.
 */
public class IntProgression implements Iterable<Integer> {
    public static final Companion Companion = new Companion();

    private final int first;
    private final int last;
    private final int step;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        // For 10, 1, -4 the last value is 2, giving 10, 6, 2.
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public boolean isEmpty() {
        // When first equals last, the progression holds one value for either sign of step.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public IntIterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }

    /**
     * Java's % keeps the sign of a, so a negative remainder gets b added: mod(-7, 3) is 2.
     */
    private static int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // End drops by the gap between its remainder and start's remainder: for 1, 8, 3 that
            // gap is 2 - 1, so last is 7.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public static final class Companion {
        private Companion() {}

        public IntProgression fromClosedRange(int rangeStart, int rangeEnd, int step) {
            return new IntProgression(rangeStart, rangeEnd, step);
        }
    }
}
