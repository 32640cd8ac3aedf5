/*
 * Function0 that returns a new ElementListSerializer over TextSerializer.INSTANCE on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NewListSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return new ElementListSerializer<>(TextSerializer.INSTANCE);
    }
}
