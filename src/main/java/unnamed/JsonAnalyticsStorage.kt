/*
 * Converts values to and from JSON strings. It looks up a serializer for the given class in json's
 * module and runs json's decode or encode with it. A failed deserialize is logged and returns
 * null, while serialize lets its exceptions propagate.
 */
package unnamed

import zendesk.logger.Logger

/**
 * A
 * [StorageSerializer]
 * that converts stored values to and from JSON.
 */
class JsonAnalyticsStorage(
    val json: JsonFormat
) : StorageSerializer {

    override fun deserialize(type: Class<*>, source: String): Any? =
        try {
            val serializer =
                SerializerLookup.forClass(
                    json.module,
                    type
                ) as ValueSerializer
            json.decode(
                serializer as DecodingStrategy,
                source
            )
        } catch (e: Exception) {
            // Any failure, including a lookup or cast error, ends up here.
            Logger.c("AnalyticsStorageSerializer", e.message)
            null
        }

    override fun serialize(type: Class<*>, value: Any?): String {
        val serializer =
            SerializerLookup.forClass(
                json.module,
                type
            ) as ValueSerializer
        return json.encode(
            serializer as EncodingStrategy,
            value
        )
    }
}
