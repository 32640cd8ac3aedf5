/*
 * Function0 whose kind, fixed at construction, chooses what invoke returns. Kind 0 returns
 * CharDirectionality.a() and kind 1 returns LazyValues.DEFAULT. Every other kind builds a new
 * serializer on each call.
 */
package unnamed;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.CharDirectionality;

public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int i) {
        kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CharDirectionality.a();
            case 1:
                return LazyValues.DEFAULT;
            case 2:
                Serializer stringSerializer = StringSerializer.INSTANCE;
                // Kind 2 pairs StringSerializer with a ClassSerializer for Object that has an
                // empty serializer array.
                return new SerializerWrapper(stringSerializer, new ClassSerializer(Reflection.getOrCreateKotlinClass(Object.class), new Serializer[0]));
            // Every kind other than 0, 1 and 2, negative ones included, gives a new
            // ClassSerializer for Date with an empty serializer array.
            default:
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(Date.class);
                Serializer[] serializerArr = new Serializer[0];
                return new ClassSerializer(orCreateKotlinClass, serializerArr);
        }
    }
}
