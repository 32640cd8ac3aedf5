/*
 * Serializes ULong values as inline longs. The bits are written as a signed Long and read back
 * with toULong, so values above Long.MAX_VALUE are sent as negative numbers; for example,
 * ULong.MAX_VALUE is sent as -1 and decodes back unchanged.
 */
package unnamed

@PublishedApi
internal object ULongSerializer : Serializer<ULong> {
    override val descriptor: UIntDescriptor =
        PrimitiveDescriptorFactory.create("kotlin.ULong", PrimitiveKinds.INSTANCE)

    override fun serialize(encoder: Encoder2, value: ULong) {
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
    }

    override fun deserialize(decoder: Decoder): ULong {
        return decoder.decodeInline(descriptor).decodeLong().toULong()
    }
}
