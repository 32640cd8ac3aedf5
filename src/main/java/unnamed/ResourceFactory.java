/*
 * Kotlin zero-argument factory that builds a new list serializer on each call, choosing the
 * element serializer by factoryId.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ResourceFactory implements Function0 {
    public final int factoryId;

    public ResourceFactory(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.factoryId) {
            // Id 0 gives a list of ints; every other id gives a list of strings.
            case 0:
                return new ArrayListSerializer<>(IntSerializer.INSTANCE);
            default:
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
        }
    }
}
