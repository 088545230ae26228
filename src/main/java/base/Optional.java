/*
 * Base for a value-or-nothing holder: of turns null into absent() and any other value into a
 * Present, and or supplies a fallback value.
 */
package base;

import java.io.Serializable;

public abstract class Optional implements Serializable
{
    Optional()
    {
    }

    public static Optional absent()
    {
        return Absent.getInstance();
    }

    public static Optional of(Object object)
    {
        return object == null ? absent() : new Present(object);
    }

    public abstract Object or(Object defaultValue);
}
