package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the widCancel request. is_test is left out of the JSON when null.
 *
 * @property phoneType who cancels: the type number passed to WorkIdCancelTask
 * @property gpsX longitude with six decimals, or an empty string without a location
 * @property gpsY latitude with six decimals, or an empty string without a location
 */
@Serializable
data class MtaxiCancelRequest(
    @SerialName("phone_type")
    val phoneType: Int,

    @SerialName("is_test")
    val is_test: Int? = null,

    @SerialName("wid")
    val wid: String,

    @SerialName("app_type")
    val app_type: String,

    @SerialName("gps_x")
    val gpsX: String = "",

    @SerialName("gps_y")
    val gpsY: String = ""
)
