/*
 * Checks Joiner with character and string separators and with empty input; a null part is written
 * as the useForNull text when one is set and throws NullPointerException otherwise.
 */
package base;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class JoinerTest {

    @Test
    public void putsTheSeparatorBetweenParts() {
        assertEquals("a,b,c", Joiner.on(',').joinIterable(Arrays.asList("a", "b", "c")));
        assertEquals("1 - 2", Joiner.on(" - ").joinArray(new Object[] {1, 2}));
        assertEquals("", Joiner.on(',').joinIterable(Collections.emptyList()));
        assertEquals("a;none;c", Joiner.on(';').useForNull("none").joinArray(new Object[] {"a", null, "c"}));
    }

    @Test(expected = NullPointerException.class)
    public void refusesNullPartsWithoutUseForNull() {
        Joiner.on(',').joinArray(new Object[] {"a", null});
    }
}
