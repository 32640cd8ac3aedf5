/*
 * Each call returns a new SerializerWrapper that pairs StringItemSerializer.INSTANCE with a
 * ClassSerializer for Object that has no element serializers.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AnyClassProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new SerializerWrapper<>(StringItemSerializer.INSTANCE, new ClassSerializer<>(Reflection.getOrCreateKotlinClass(Object.class), new ValueSerializer[0]));
    }
}
