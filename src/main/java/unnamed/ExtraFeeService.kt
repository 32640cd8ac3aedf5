/*
 * Holds one extra-fee option for an order: its name, an optional description and a daily price,
 * stored under capitalized serialized keys.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.ExtraFeeService")
data class ExtraFeeService(
    @SerialName("Name")
    val name: String,
    @SerialName("Description")
    val description: String? = null,
    @SerialName("PricePerDay")
    val pricePerDay: Int
)
