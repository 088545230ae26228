/*
 * Null-tolerant equality, under which two nulls are equal, plus a combined hash of several values.
 */
package base;

import java.util.Arrays;

/**
 * 对象工具
 */
public abstract class ObjectUtils extends CommonBase
{
    public static boolean equal(Object a, Object b)
    {
        return a == b || a != null && a.equals(b);
    }

    public static int hashAll(Object... objects)
    {
        return Arrays.hashCode(objects);
    }
}
