package unnamed;

import java.util.Iterator;

/**
 * Forwards hasNext and next to the wrapped iterator; any removal behaviour comes from
 * ReadOnlyIterator.
 */
public final class IteratorWrapper extends ReadOnlyIterator<Object> {
    public final Iterator<?> iterator;

    public IteratorWrapper(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }
}
