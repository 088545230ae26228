/*
 * Converts whole lists between epoch-second Longs and Joda LocalDates by running each element
 * through a fresh LocalDateConverter, keeping the order and size of the list.
 */
package converters;

import java.util.ArrayList;
import java.util.List;

import net.badata.protobuf.converter.type.TypeConverter;

import org.joda.time.LocalDate;

public class LocalDateListConverter implements TypeConverter {
    @Override
    public List toDomainValue(Object object) {
        LocalDateConverter dateConverter = new LocalDateConverter();
        List list = (List) object;
        List<LocalDate> returnList = new ArrayList<>(list.size());
        // A 0 entry becomes a null LocalDate rather than being dropped, and any element that is
        // not a Long fails with ClassCastException when the loop assigns it.
        for (Long aList : (List<Long>) list) returnList.add(dateConverter.toDomainValue(aList));
        return returnList;
    }

    @Override
    public List toProtobufValue(Object object) {
        LocalDateConverter dateConverter = new LocalDateConverter();
        List list = (List) object;
        List<Long> returnList = new ArrayList<>(list.size());
        for (LocalDate aList : (List<LocalDate>) list) returnList.add(dateConverter.toProtobufValue(aList));
        return returnList;
    }
}
