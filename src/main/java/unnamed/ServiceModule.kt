package unnamed

import kotlinx.serialization.json.JsonBuilder

/**
 * The Json settings of the order repository (ServiceRegistry2.register): unknown keys are
 * skipped on decode. The kind is kept as given.
 */
class ServiceModule(private val kind: Int) : (JsonBuilder) -> Unit {
    /**
     * Only ignoreUnknownKeys is set. The kind does not change the settings.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
