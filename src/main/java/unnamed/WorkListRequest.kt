package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the widListGet request: the member's phone, the app type and the position (six
 * decimals, or empty strings without a location).
 */
@Serializable
data class WorkListRequest(
    @SerialName("phone")
    val phone: String,

    @SerialName("app_type")
    val appType: String,

    @SerialName("x")
    val x: String = "",

    @SerialName("y")
    val y: String = ""
)
