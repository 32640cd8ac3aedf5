/*
 * Holds two integers serialized under the keys DayBefore and RefundPercent, with the class
 * registered under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.CancellationPolicyRule")
data class CancellationPolicyRule(
    @SerialName("DayBefore")
    val dayBefore: Int,

    @SerialName("RefundPercent")
    val refundPercent: Int
)
