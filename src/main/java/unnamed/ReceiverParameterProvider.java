/*
 * Kotlin no-argument function that returns the same held ReceiverParameterDescriptor instance on
 * every call, so the descriptor can be passed wherever such a function is required.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

public final class ReceiverParameterProvider implements Function0 {
    public final ReceiverParameterDescriptor descriptor;

    public ReceiverParameterProvider(ReceiverParameterDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        return this.descriptor;
    }
}
