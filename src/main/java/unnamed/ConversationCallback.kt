/*
 * A one-argument callback whose effect the constructor's mode picks: logging a URL update, or
 * configuring a Json builder.
 */
package unnamed

import kotlinx.serialization.json.JsonBuilder
import zendesk.logger.Logger

// Mode 0: fallback URL-update callback; any other mode: Json builder configuration.
class ConversationCallback(private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A non-String argument throws ClassCastException; the value itself is otherwise
                // unused.
                p1 as String
                Logger.f("ConversationExtensionRendering", "onUrlUpdated == null")
            }
            else -> {
                val builder = p1 as JsonBuilder
                // Defaults are encoded, unknown keys skipped, null properties omitted, and complex
                // map keys allowed.
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                builder.allowStructuredMapKeys = true
            }
        }
    }
}
