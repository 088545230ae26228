/*
 * Two-way mapping between Priority constants and int codes, filled once in the static block.
 * valueByPriority drives toValue, and priorityByValue is built from it for fromValue; for example,
 * VERY_LOW maps to 1 and 1 maps back to VERY_LOW. A Priority with no entry makes toValue throw
 * IllegalStateException, and an unlisted int makes fromValue throw IllegalArgumentException.
 */
package priority;

import transport.Priority;

import android.util.SparseArray;

import java.util.EnumMap;

public abstract class PriorityMapping
{
    private static SparseArray<Priority> priorityByValue = new SparseArray<>();
    private static EnumMap<Priority, Integer> valueByPriority = new EnumMap<>(Priority.class);

    public static int toValue(Priority priority)
    {
        Integer value = valueByPriority.get(priority);

        if (value == null)
        {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }

    public static Priority fromValue(int priorityValue)
    {
        Priority priority = priorityByValue.get(priorityValue);

        if (priority == null)
        {
            throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
        }

        return priority;
    }

    static
    {
        // Association between valid Priority and int value.
        // Valid values must not collide.
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // Populate priorityByValue from valueByPriority
        for (Priority priority : valueByPriority.keySet())
        {
            // append is fastest when keys arrive in ascending order and otherwise behaves like
            // put, so the map comes out the same whatever order the EnumMap yields.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }
}
