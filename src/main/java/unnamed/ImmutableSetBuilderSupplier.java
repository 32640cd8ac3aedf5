/*
 * Supplier that returns a new ImmutableSet.Builder on each call, so each caller fills its own
 * builder.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.function.Supplier;

public final class ImmutableSetBuilderSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return ImmutableSet.builder();
    }
}
