/*
 * A Function0 whose index picks which serializer each invoke creates. Index 0 gives a key-value
 * serializer with string keys and contextual Object values, and index 1 an element-list serializer
 * of strings. Any other index gives the object serializer for the UpdateOrderRequest.Delete
 * singleton. Each call builds a new instance.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SupplierFactory2 implements Function0 {
    public final int index;

    public SupplierFactory2(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new KeyValueSerializer<>(StringValueSerializer.INSTANCE, new ContextualValueSerializer<>(Reflection.getOrCreateKotlinClass(Object.class), new ValueSerializer[0]));
            case 1:
                return new ElementListSerializer<>(StringValueSerializer.INSTANCE);
            default:
                return new ObjectValueSerializer<>("com.example.myapplication.models.order.UpdateOrderRequest.Delete", UpdateOrderRequest.Delete.INSTANCE, new Annotation[0]);
        }
    }
}
