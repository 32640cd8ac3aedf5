/*
 * Serializable model for a cancellation rule that pairs an optional date string with a refund
 * percentage; both fields default to null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.car.CancellationInfoStock")
public data class CancellationInfoStock(
    @SerialName(value = "DateBefore")
    public val dateBefore: String? = null,
    @SerialName(value = "RefundPercent")
    public val refundPercent: Int? = null,
)
