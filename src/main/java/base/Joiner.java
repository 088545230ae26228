/*
 * Joins objects into one string with a fixed separator, using a part as it is when it is already a
 * CharSequence and calling toString otherwise. Null parts are rejected unless useForNull wraps the
 * joiner with replacement text. Every join method ends up in appendTo.
 */
package base;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

/**
 * 拼接
 */
public class Joiner
{
    public static Joiner on(char separator)
    {
        return new Joiner(String.valueOf(separator));
    }

    public static Joiner on(String separator)
    {
        return new Joiner(separator);
    }

    public Appendable appendTo(Appendable appendable, Iterator<?> parts) throws IOException {
        Preconditions.checkNotNull(appendable);
        // The separator goes only between parts, never before the first one, and an empty iterator
        // appends nothing.
        if (parts.hasNext()) {
            appendable.append(this.toStringOf(parts.next()));

            while(parts.hasNext()) {
                appendable.append(this.separator);
                appendable.append(this.toStringOf(parts.next()));
            }
        }

        return appendable;
    }

    public final StringBuilder appendToStringBuilder(StringBuilder builder, Iterator<?> parts) {
        try {
            this.appendTo(builder, parts);
            return builder;
        } catch (IOException e) {
            // StringBuilder.append never throws IOException, so this branch is not reached in
            // practice.
            throw new AssertionError(e);
        }
    }

    public final String joinIterable(Iterable<?> parts) {
        return this.joinIterator(parts.iterator());
    }

    public final String joinIterator(Iterator<?> parts) {
        return this.appendToStringBuilder(new StringBuilder(), parts).toString();
    }

    public final String joinArray(Object[] parts) {
        return this.joinIterable(Arrays.asList(parts));
    }

    CharSequence toStringOf(Object part) {
        Preconditions.checkNotNull(part);
        return part instanceof CharSequence ? (CharSequence)part : part.toString();
    }

    public Joiner useForNull(final String nullText) {
        Preconditions.checkNotNull(nullText);
        // Returns a new joiner with the same separator; for example, on(",
        // ").useForNull("x").joinArray({"a", null, 1}) gives "a, x, 1". Calling useForNull again
        // on the returned joiner throws.
        return new Joiner(this) {
            @Override
            CharSequence toStringOf(Object part) {
                return part == null ? nullText : Joiner.this.toStringOf(part);
            }

            @Override
            public Joiner useForNull(String replacement) {
                throw new UnsupportedOperationException("already specified useForNull");
            }
        };
    }

    private Joiner(String separator) {
        this.separator = Preconditions.checkNotNull(separator);
    }

    private Joiner(Joiner prototype) {
        this.separator = prototype.separator;
    }

    private final String separator;
}
