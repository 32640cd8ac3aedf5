/*
 * Each invoke builds a new SerializerWrapper combining the shared StringSerializer instance with a
 * ClassSerializer for Object's KClass that has no serializers.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ObjectClassFactory implements Function0 {
    @Override
    public final Object invoke() {
        StringSerializer serializer = StringSerializer.INSTANCE;
        KClass kClass = Reflection.getOrCreateKotlinClass(Object.class);
        Serializer[] serializers = new Serializer[0];
        return new SerializerWrapper<>(serializer, new ClassSerializer<>(kClass, serializers));
    }
}
