/*
 * Defines a serializable record of a member's phone and name, the start and end addresses, the
 * call coordinates, the OS and app type and a coupon value, mapped to snake_case JSON keys.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input without a key still decodes. The class-level SerialName
 * sets the serial name used to identify this type in polymorphic encoding.
 */
@Serializable
@SerialName("com.evnonix.sdk.model.MtaxiDispatch")
data class MtaxiDispatch(
    @SerialName("member_phone") val memberPhone: String = "",
    @SerialName("member_name") val memberName: String = "",
    @SerialName("start_address") val startAddress: String = "",
    @SerialName("end_address") val endAddress: String = "",
    @SerialName("call_lat") val callLat: Double = 0.0,
    @SerialName("call_lng") val callLng: Double = 0.0,
    @SerialName("os_type") val osType: String = "",
    @SerialName("app_type") val appType: String = "",
    @SerialName("coupon_value") val couponValue: String = ""
)
