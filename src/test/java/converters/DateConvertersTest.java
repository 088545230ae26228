/*
 * Checks the joda-time converters against protobuf numbers. A LocalDate becomes the epoch seconds
 * of its midnight in Europe/Madrid. A DateTime becomes its epoch milliseconds and is read back in
 * Madrid. Zero reads as unset.
 */
package converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;

public class DateConvertersTest {

    private final DateTimeZone defaultZone = DateTimeZone.getDefault();

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(defaultZone);
    }

    @Test
    public void aDateIsTheStartOfItsDayInMadridWhateverTheDeviceZone() {
        // 2024-03-10 at 00:00 in Madrid (UTC+1) is 23:00 UTC the day before, so 1710028800 − 3600
        // = 1710025200; the Tokyo default shows that the device zone plays no part.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"));
        LocalDateConverter converter = new LocalDateConverter();

        Long seconds = converter.toProtobufValue(new LocalDate(2024, 3, 10));

        assertEquals(Long.valueOf(1710025200L), seconds);
        assertEquals(new LocalDate(2024, 3, 10), converter.toDomainValue(seconds));
    }

    @Test
    public void zeroIsUnsetAndDateTimesReadInMadrid() {
        assertNull(new LocalDateConverter().toDomainValue(0L));
        assertNull(new DateTimeConverter().toDomainValue(0L));

        DateTime time = new DateTimeConverter().toDomainValue(1710025200000L);

        assertEquals(DateTimeZone.forID("Europe/Madrid"), time.getZone());
        assertEquals(Long.valueOf(1710025200000L), new DateTimeConverter().toProtobufValue(time));
    }
}
