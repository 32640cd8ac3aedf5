/*
 * Acts as a one-argument function whose behaviour the kind selects: kind 0 registers JSON
 * serialization on a ContentNegotiation config and returns Unit, any other kind wraps an Int in
 * IntWrapper.
 */
package unnamed

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

class ConfigLambda(private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val config = arg as ContentNegotiation.Config
                config.json(JsonFactory.create(JsonSettingsLambda(0)))
                Unit
            }
            else -> IntWrapper(arg as Int)
        }
    }
}
