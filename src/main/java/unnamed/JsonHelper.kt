package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement

/**
 * A Json instance made from a builder block, used to read API response text as a JSON tree.
 */
class JsonHelper private constructor(private val json: Json) {

    /** Throws SerializationException when [text] is not valid JSON. */
    fun parse(text: String): JsonElement = json.parseToJsonElement(text)

    companion object {
        fun create(config: (JsonBuilder) -> Unit): JsonHelper = JsonHelper(Json(builderAction = config))
    }
}
