/*
 * Serializable dispatch reply; every field has a default, so absent keys decode as empty strings
 * or intervalSecs 3.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evnonix.sdk.model.MtaxiDispatchResponse")
data class MtaxiDispatchResponse (
    val status: String = "",
    val wid: String = "",
    @SerialName("interval_secs")
    val intervalSecs: Int = 3,
    @SerialName("end_dt")
    val endDt: String = "",
    val msg: String = ""
)
