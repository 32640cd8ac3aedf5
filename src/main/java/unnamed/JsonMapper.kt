package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Maps a parsed API response to the JSON object callers read; its toString() is the JSON text.
 */
object JsonMapper {
    /** Throws IllegalArgumentException when the response is not a JSON object. */
    fun map(element: JsonElement): JsonObject = element.jsonObject
}
