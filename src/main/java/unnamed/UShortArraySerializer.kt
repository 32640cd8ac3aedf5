/*
 * Reads and writes unsigned short arrays one element at a time, storing each value as a signed
 * short with the same bits.
 */
package unnamed

/**
 * Internal class for the serialization of [UShortArray].
 */
@ExperimentalUnsignedTypes
@PublishedApi
internal object UShortArraySerializer : PrimitiveArraySerializerBase<UShortArray, UShort, UShortBuilder>(UShortElementSerializer) {
    override fun collectionSize(content: UShortArray): Int = content.size

    override fun toBuilder(content: UShortArray): UShortBuilder {
        val builder = UShortBuilder()
        builder.buffer = content
        // Setting position to the content length makes newly decoded elements append after the
        // existing ones.
        builder.position = content.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): UShortArray = UShortArray(0)

    override fun readElement(decoder: CompositeInput, index: Int, builder: UShortBuilder) {
        val value = decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort()
        // Capacity is checked before every write, because position can reach the buffer's length.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun writeContent(encoder: CompositeOutput, content: UShortArray, size: Int) {
        for (index in 0 until size)
            // Only the first size elements are written, even if the array is longer.
            encoder.encodeInlineElement(descriptor, index).encodeShort(content[index].toShort())
    }
}
