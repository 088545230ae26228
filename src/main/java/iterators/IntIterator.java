package iterators;

import java.util.Iterator;

/**
 * An iterator over int values that hands them out without boxing through nextInt().
 */
public abstract class IntIterator implements Iterator<Integer> {
    @Override
    public final Integer next() {
        return nextInt();
    }

    public abstract int nextInt();
}
