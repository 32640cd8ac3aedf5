/*
 * Provider3 implementation whose get returns null on every call.
 */
package unnamed;

public final class NullSupplier implements Provider3 {
    @Override // unnamed.Provider3
    public final Object get() {
        return null;
    }
}
