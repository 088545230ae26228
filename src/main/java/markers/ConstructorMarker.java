package markers;

/**
 * Marks a constructor overload; only ever passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {}
}
