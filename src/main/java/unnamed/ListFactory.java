/*
 * Function0 that returns a ListSerializer of ListElement.ElementSerializer.INSTANCE for kind 0.
 * For any other kind it returns a SerializerWrapper of StringSerializer and a ClassSerializer for
 * Object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ListFactory implements Function0 {
    public final int kind;

    public ListFactory(int i) {
        kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ListSerializer(ListElement.ElementSerializer.INSTANCE);
            // Every nonzero kind, negative ones included, lands here, so only 0 selects the list
            // serializer.
            default:
                Serializer stringSerializer = StringSerializer.INSTANCE;
                return new SerializerWrapper(stringSerializer, new ClassSerializer(Reflection.getOrCreateKotlinClass(Object.class), new Serializer[0]));
        }
    }
}
