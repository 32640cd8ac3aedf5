package unnamed

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder block for the Json instance that parses API responses: fields the classes don't declare
 * are skipped.
 */
class JsonConfigBlock: (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
