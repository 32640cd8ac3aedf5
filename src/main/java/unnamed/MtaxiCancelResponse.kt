package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of widCancel. Every field has a default, so a response missing any key still decodes.
 */
@Serializable
@SerialName("com.evnonix.sdk.model.MtaxiCancelResponse")
data class MtaxiCancelResponse(
    val status: String = "",
    val code: String = "",
    @SerialName("alert_msg") val alertMsg: String? = null,
    val msg: String = ""
)
