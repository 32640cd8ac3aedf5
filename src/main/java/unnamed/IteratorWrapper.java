package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;

/**
 * Forwards hasNext and next to the wrapped iterator; any removal behaviour comes from
 * Guava's UnmodifiableIterator (which refuses it).
 */
public final class IteratorWrapper extends UnmodifiableIterator<Object> {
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
