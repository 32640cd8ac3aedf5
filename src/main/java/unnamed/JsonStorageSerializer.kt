/*
 * Adapts a JsonFormat to StorageSerializer, looking up a serializer for the given class in the
 * format's module before each text conversion.
 */
package unnamed

class JsonStorageSerializer(
    val json: JsonFormat,
) : StorageSerializer {
    override fun deserialize(type: Class<*>, source: String): Any? =
        try {
            @Suppress("UNCHECKED_CAST")
            val serializer =
                SerializerLookup.serializerFor(json.module, type) as ValueSerializer<Any?>

            json.decodeFromText(serializer, source)
        } catch (e: Exception) {
            null
        }

    override fun serialize(type: Class<*>, value: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val serializer =
            SerializerLookup.serializerFor(json.module, type) as ValueSerializer<Any?>

        return json.encodeToText(serializer, value)
    }
}
