/*
 * Lazy iterator that starts from the constructor's element and gets each following element by
 * passing the last one returned to advance. A null result, or a null start, ends iteration, and
 * next then throws NoSuchElementException.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.NoSuchElementException;

public abstract class ChainedIterator<T> extends UnmodifiableIterator<T> {
    public T current;

    public ChainedIterator(Comparable comparable) {
        this.current = (T) comparable;
    }

    public abstract Comparable advance(Object previous);

    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final T next() {
        T t = this.current;
        if (t != null) {
            this.current = (T) advance(t);
            return t;
        }
        throw new NoSuchElementException();
    }
}
