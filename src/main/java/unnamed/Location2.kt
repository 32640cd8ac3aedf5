/*
 * Describes a named place with address and coordinate, serialized under capitalized keys and fixed
 * serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.Location")
data class Location2(
    @SerialName("Name")
    val name: String,
    @SerialName("Address")
    val address: String,
    @SerialName("Position")
    val position: Coordinate
)
