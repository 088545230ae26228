/*
 * Checks that PriorityMapping maps each Priority to an int and back, and refuses an int that no
 * Priority has.
 */
package priority;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import transport.Priority;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {

    @Test
    public void mapsPrioritiesToValuesAndBack() {
        assertEquals(0, PriorityMapping.toValue(Priority.DEFAULT));
        assertEquals(1, PriorityMapping.toValue(Priority.VERY_LOW));
        assertEquals(2, PriorityMapping.toValue(Priority.HIGHEST));
        // The round trip over all constants shows that toValue gives each Priority a distinct
        // value.
        for (Priority priority : Priority.values()) {
            assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAnUnknownValue() {
        // 3 lies just past the values 0 to 2 asserted above.
        PriorityMapping.fromValue(3);
    }
}
