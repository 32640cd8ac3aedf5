/*
 * Serializable record with capitalized JSON keys, where missing keys decode to empty strings and a
 * zero amount.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.car.Discount")
data class Discount(
    @SerialName("Title")
    val title: String = "",
    @SerialName("Description")
    val description: String = "",
    @SerialName("DiscountAmount")
    val discountAmount: Int = 0
)
