package base;

/**
 * The Optional that holds nothing; there is one instance.
 */
final class Absent extends Optional
{
    private static final Absent INSTANCE = new Absent();

    static Optional getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object or(Object defaultValue)
    {
        return Preconditions.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
    }
}
