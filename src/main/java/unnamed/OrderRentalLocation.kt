/*
 * Serializable pair of rental and return ids, read from the keys RentalId and ReturnId.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.OrderRentalLocation")
data class OrderRentalLocation(
    @SerialName("RentalId") val rentalId: Int,
    @SerialName("ReturnId") val returnId: Int
)
