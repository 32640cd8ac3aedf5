/*
 * Serializes UInt as an inline value over Int by reinterpreting its bits. For example, 4294967295u
 * is written as -1, and toUInt turns it back into 4294967295u on read. The descriptor is named
 * "kotlin.UInt" and wraps IntSerializer.
 */
package unnamed

@PublishedApi
internal object UIntSerializer : Serializer<UInt> {
    public override val descriptor: InlineSerialDescriptor
    
    init {
        descriptor = PrimitiveDescriptorFactory.create("kotlin.UInt", IntSerializer)
    }
    
    public override fun deserialize(decoder: Decoder): UInt {
        return decoder.decodeInline(this.descriptor).decodeInt().toUInt()
    }
    
    public override fun serialize(encoder: Encoder, value: UInt) {
        encoder.encodeInline(this.descriptor).encodeInt(value.toInt())
    }
}
