package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Markup settings at a start point: tipMode 1 lets the member add a tip.
 */
@Serializable
data class TaskMarkupResponse(
    @SerialName("tip_mode")
    val tipMode: Int = 0,
    @SerialName("coupon_mode")
    val couponMode: Int = 0
)
