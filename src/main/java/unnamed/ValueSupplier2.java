/*
 * Zero-argument function that picks its value source by kind. Kind 0 asks a ValueProvider, kind 1
 * reads a list from a LiveDataHolder, and any other kind asks a serial descriptor for child
 * serializers.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier2 implements Function0 {
    public final int kind;
    public final Object source;

    public ValueSupplier2(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ValueProvider) this.source).provideValue();
            case 1:
                ValueHolder3 valueHolder3 = (LiveDataHolder) this.source;
                // A null holder yields null instead of throwing.
                if (valueHolder3 != null) {
                    return (List) valueHolder3.getValue();
                }
                return null;
            default:
                GeneratedSerializer generatedSerializer = ((PluginGeneratedSerialDescriptor) this.source).generatedSerializer;
                // A descriptor without a generated serializer gives EmptyValues.EMPTY_ARRAY, so
                // callers get an array rather than null.
                return generatedSerializer != null ? generatedSerializer.childSerializers() : EmptyValues.EMPTY_ARRAY;
        }
    }
}
