/*
 * Static helpers that pick the larger or smaller of two ints or longs and build a descending int
 * progression with step -1.
 */
package ranges;

abstract class IntRangesKt extends ProgressionBase {
    public static int maxOf(int a, int b) {
        return a < b ? b : a;
    }

    public static int minOf(int a, int b) {
        return a > b ? b : a;
    }

    public static long minOf(long a, long b) {
        return a > b ? b : a;
    }

    public static IntProgression downTo(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }
}
