/*
 * Kotlin zero-argument factory that returns a new SerializerWrapper using the string serializer
 * for both of its parts.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StateFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new SerializerWrapper<>(stringSerializer, stringSerializer);
    }
}
