/*
 * Supplier2 whose get always throws IllegalStateException and never returns a value.
 */
package unnamed;

public final class ThrowingSupplier implements Supplier2 {
    @Override
    public final Object get() {
        throw new IllegalStateException();
    }
}
