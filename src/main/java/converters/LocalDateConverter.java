package converters;

import net.badata.protobuf.converter.type.TypeConverter;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class LocalDateConverter implements TypeConverter {
    @Override
    public LocalDate toDomainValue(Object object) {
        Long seconds = (Long) object;
        // Values are epoch seconds, not millis; zero means unset and is returned as null.
        if (seconds == 0)
            return null;
        return new LocalDate(seconds * 1000, DateTimeZone.forID("Europe/Madrid"));
    }

    @Override
    public Long toProtobufValue(Object object) {
        LocalDate localDate = (LocalDate) object;
        // Start of day in the JVM default zone, in whole seconds, e.g. 86400 for the second day at
        // UTC.
        return localDate.toDateTimeAtStartOfDay().getMillis() / 1000;
    }
}
