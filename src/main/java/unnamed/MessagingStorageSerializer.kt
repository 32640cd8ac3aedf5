/*
 * Each call looks up an element serializer for the requested class in the format's serializers
 * module, then encodes or decodes with it.
 */
package unnamed

/**
 * [Serializer] implementation that uses Json format via [JsonFormat] to serialise objects
 */
class MessagingStorageSerializer(
  val json: JsonFormat
) : Serializer {

  override fun <T : Any> deserialize(
    type: Class<T>,
    source: String
  ): T? = try {
    json.decodeFromString(
      SerializerLookup.serializerFor(json.serializersModule, type) as ElementSerializer<T>,
      source
    )
  } catch (exception: Exception) {
    null
  }

  override fun <T : Any> serialize(type: Class<T>, item: T?): String = json.encodeToString(
    SerializerLookup.serializerFor(json.serializersModule, type) as ElementSerializer<T>,
    item
  )
}
