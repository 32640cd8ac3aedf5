package unnamed

import com.google.gson.Gson
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement

/**
 * A Json instance made from a builder block, used to read API response text as a JSON tree; it
 * also converts the app's stored objects to and from JSON text with Gson.
 */
class JsonHelper private constructor(private val json: Json) {

    /** The default Json settings; used by callers that only need toJson and fromJson. */
    constructor() : this(Json.Default)

    /**
     * Gson is separate from json, so the builder settings never apply to toJson or fromJson.
     */
    private val gson = Gson()

    /** Writes [src] with Gson, so the text reads back through [fromJson]. */
    fun toJson(src: Any?): String = gson.toJson(src)

    /** Reads [text] with Gson as the full generic type of [token]; null or "" gives null. */
    fun <T> fromJson(text: String?, token: ClassToken<T>): T? = gson.fromJson<T>(text, token.type)

    /** Throws SerializationException when [text] is not valid JSON. */
    fun parse(text: String): JsonElement = json.parseToJsonElement(text)

    companion object {
        // config runs on a fresh builder, so each create() call yields its own Json settings.
        fun create(config: (JsonBuilder) -> Unit): JsonHelper = JsonHelper(Json(builderAction = config))
    }
}
