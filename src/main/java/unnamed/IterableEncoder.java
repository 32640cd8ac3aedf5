/*
 * Encodes an Iterable by passing each element, in iteration order, to the item encoder with the
 * same context. A null iterable writes nothing.
 */
package unnamed;

public final class IterableEncoder extends ValueEncoder {
    public final ValueEncoder itemEncoder;

    public IterableEncoder(ValueEncoder itemEncoder) {
        this.itemEncoder = itemEncoder;
    }

    @Override
    public void encode(EncodingContext context, Object obj) {
        Iterable iterable = (Iterable) obj;
        if (iterable != null) {
            for (Object obj2 : iterable) {
                this.itemEncoder.encode(context, obj2);
            }
        }
    }
}
