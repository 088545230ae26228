/*
 * Inclusive int range with step 1, built on IntProgression, adding a membership test and value
 * equality in which all empty ranges count as equal.
 */
package ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A range of int values.
 */
public final class IntRange extends IntProgression {
    public static final Companion Companion = new Companion(null);
    /** An empty range of int values. */
    private static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Bounds are compared only when at least one side is non-empty, so 1..0 equals 5..3,
            // but 1..0 does not equal 2..2.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                if (getFirst() != ((IntRange) other).getFirst() || getLast() != ((IntRange) other).getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, matching equals; 2..5 gives 2*31+5 = 67.
        return isEmpty() ? -1 : getFirst() * 31 + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public boolean contains(int value) {
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Only delegates to the private constructor; the marker argument is ignored, and the
         * static Companion field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
