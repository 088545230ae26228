/*
 * Optional that holds a value; equality and the hash come from the held reference, with the
 * hashCode shifted by a fixed constant.
 */
package base;

final class Present extends Optional
{
    private final Object reference;

    Present(Object reference) {
        this.reference = reference;
    }

    @Override
    public Object or(Object defaultValue) {
        // The default is never returned here, but a null default is still rejected.
        Preconditions.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
        return this.reference;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Present) {
            Present that = (Present) obj;
            return this.reference.equals(that.reference);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    public String toString() {
        return "Optional.of(" + this.reference + ")";
    }
}
