/*
 * Serializer wrapper that reports the wrapped serializer as its only child but throws
 * IllegalStateException from deserialize, descriptor and serialize.
 */
package unnamed

class NotSupportedSerializer(
    @JvmField val serializer: Serializer<Any>
) : GeneratedSerializer<Any> {

    override fun childSerializers(): Array<Serializer<*>> = arrayOf(serializer)

    override fun deserialize(decoder: Decoder): Any = throw IllegalStateException("unsupported")

    override fun descriptor(): SerialDescriptor = throw IllegalStateException("unsupported")

    override fun serialize(encoder: Encoder2, value: Any) = throw IllegalStateException("unsupported")

}
