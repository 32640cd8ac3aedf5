package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The gateway's answer envelope: status "0" means success and data then holds the payload.
 */
@Serializable
data class TwddRawResponse(
    val status: String? = null,
    val msg: String? = null,
    val data: JsonElement? = null
)
