/*
 * Public null-or-empty check that hands off to the package-private StringHelper.
 */
package base;

public abstract class Strings
{
    public static boolean isNullOrEmpty(String string)
    {
        return StringHelper.isNullOrEmpty(string);
    }
}
