/*
 * On each invoke, builds a new SerializerWrapper that pairs the string serializer with a class
 * serializer for Kotlin's Any, given no type-argument serializers.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ReflectionTypeFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new SerializerWrapper<Object>(
                StringSerializer.INSTANCE,
                new ClassSerializer<>(
                        Reflection.getOrCreateKotlinClass(Object.class),
                        new Serializer[0]
                )
        );
    }
}
