/*
 * Turns an epoch-millisecond Long into a Joda DateTime in the Europe/Madrid zone and back; a 0
 * stands for no value and reads back as null, not as the epoch instant.
 */
package converters;

import net.badata.protobuf.converter.type.TypeConverter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimeConverter implements TypeConverter {
    @Override
    public DateTime toDomainValue(Object object) {
        Long millis = (Long) object;
        if (millis == 0)
            return null;
        return new DateTime(object, DateTimeZone.forID("Europe/Madrid"));
    }

    @Override
    public Long toProtobufValue(Object object) {
        DateTime dateTime = (DateTime) object;
        return dateTime.getMillis();
    }
}
