/*
 * Immutable holder that either has a non-null value or is empty. get() throws
 * NoSuchElementException when empty.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class OptionalValue<T> {
    public final T value;

    public OptionalValue() {
        this.value = null;
    }

    public final T get() {
        T t = this.value;
        if (t == null) {
            throw new NoSuchElementException("No value present");
        }
        return t;
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    /**
     * A null argument is rejected here, so isPresent() is false only for instances made by the
     * no-argument constructor.
     */
    public OptionalValue(T t) {
        if (t == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = t;
    }
}
