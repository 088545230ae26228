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
        // Start of day in Europe/Madrid, the zone toDomainValue reads in, in whole seconds, e.g.
        // 82800 for the second day.
        return localDate.toDateTimeAtStartOfDay(DateTimeZone.forID("Europe/Madrid")).getMillis() / 1000;
    }
}
