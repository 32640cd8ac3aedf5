package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Makes the kotlinx.serialization Json instances the modules use, each configured by a builder
 * action (e.g. ConversationCallback(1): encode defaults, ignore unknown keys, omit nulls).
 */
object ServiceRegistry2 {
    @JvmStatic
    fun register(builderAction: (JsonBuilder) -> Unit): Json = Json { builderAction(this) }

    @JvmStatic
    fun create(builderAction: (JsonBuilder) -> Unit): Json = register(builderAction)
}
