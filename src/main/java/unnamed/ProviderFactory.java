/*
 * Supplier that builds a new ProviderResult on each call. The result pairs a token from the first
 * supplier with a Context unwrapped from the holder.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements ValueSupplier3 {

    public final ValueSupplier3 firstProvider;
    public final ValueSupplier3 secondProvider;
    public final ProviderHolder contextHolder;

    public ProviderFactory(ValueSupplier3 provider, ValueSupplier3 provider2, ProviderHolder contextHolder) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object supplyValue() {
        // Both suppliers are queried afresh on every call rather than once.
        Object token = this.firstProvider.supplyValue();
        ContextProvider contextProvider = (ContextProvider) this.secondProvider.supplyValue();
        // The holder's value must be a Wrapper whose own value is a Context; otherwise one of the
        // casts throws.
        Context context = (Context) ((Wrapper) this.contextHolder.value).value;
        return new ProviderResult((Token) token, context);
    }
}
