/*
 * Iterator that maps each element of a wrapped iterator through the subclass's transform as it is
 * returned; hasNext and remove go straight to the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> delegate;

    public TransformingIterator(Iterator<? extends F> delegate) {
        // Forces a NullPointerException here if delegate is null.
        delegate.getClass();
        this.delegate = delegate;
    }

    public abstract T transform(F item);

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final T next() {
        return transform(delegate.next());
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}
