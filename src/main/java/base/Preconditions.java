/*
 * Null checks that return the reference unchanged, so a check can wrap an expression inline.
 */
package base;

/**
 * Argument checks.
 */
final class Preconditions
{
    private Preconditions()
    {
    }

    static <T> T checkNotNull(T reference)
    {
        if (reference == null)
        {
            throw new NullPointerException();
        }
        return reference;
    }

    static <T> T checkNotNull(T reference, Object errorMessage)
    {
        if (reference == null)
        {
            // String.valueOf accepts any object, including a null message.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
