/*
 * Serializable pair of rental and return locations, with capitalized JSON keys.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderLocation(
    @SerialName("RentalLocation") val rentalLocation: Location2,
    @SerialName("ReturnLocation") val returnLocation: Location2
)
