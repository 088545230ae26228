/*
 * Tests IntRange and IntProgression by iterating them: inclusive ends, descending and stepped
 * progressions, and empty ranges.
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntRangeTest {

    /**
     * The for-each loop drives the progression's iterator.
     */
    private static List<Integer> valuesOf(IntProgression progression) {
        List<Integer> values = new ArrayList<>();
        for (int value : progression) {
            values.add(value);
        }
        return values;
    }

    @Test
    public void iteratesItsValues() {
        IntRange range = new IntRange(1, 4);

        assertEquals(Arrays.asList(1, 2, 3, 4), valuesOf(range));
        assertTrue(range.contains(4));
        assertFalse(range.contains(5));
        assertEquals("1..4", range.toString());
        assertEquals(Arrays.asList(5, 4, 3), valuesOf(IntRangesKt.downTo(5, 3)));
        // Step 3 from 1 gives 1, 4, 7; the next value, 10, passes 8, so the end itself is not
        // reached.
        assertEquals(Arrays.asList(1, 4, 7), valuesOf(new IntProgression(1, 8, 3)));
    }

    @Test
    public void emptyRangesHaveNoValuesAndAreEqual() {
        assertTrue(valuesOf(new IntRange(1, 0)).isEmpty());
        // Any range whose start is above its end is empty, so these two are equal despite their
        // different bounds.
        assertEquals(new IntRange(1, 0), new IntRange(5, 3));
        assertEquals(new IntRange(1, 0).hashCode(), new IntRange(5, 3).hashCode());
    }
}
