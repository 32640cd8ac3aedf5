/*
 * Lazily creates one of three serializers, chosen by kind.
 */
package unnamed;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SerializerFactory2 implements Function0 {
    public final int kind;

    public SerializerFactory2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // 0 gives a class serializer for Date. 1 gives a wrapper pairing StringSerializer with a
        // class serializer for Object. Any other value gives the AnalyticsEventType serializer.
        // Cases 0 and 1 build new instances on every call.
        switch (this.kind) {
            case 0:
                return new ClassSerializer(Reflection.getOrCreateKotlinClass(Date.class), new ValueSerializer[0]);
            case 1:
                return new SerializerWrapper(StringSerializer.INSTANCE, new ClassSerializer(Reflection.getOrCreateKotlinClass(Object.class), new ValueSerializer[0]));
            default:
                return AnalyticsEventType.Companion.serializer();
        }
    }
}
