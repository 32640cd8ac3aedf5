/*
 * Each get asks the wrapped provider, which must be a Provider2, for a Payload and wraps it in a
 * new SessionDataSerializer.
 */
package unnamed;

public final class ProviderWrapper implements TypedSerializer, Supplier2 {
    public final Object provider;

    public ProviderWrapper(Object provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new SessionDataSerializer((Payload) ((unnamed.Provider2) provider).get());
    }
}
