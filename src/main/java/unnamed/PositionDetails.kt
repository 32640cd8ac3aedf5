/*
 * Holds a latitude and longitude pair that kotlinx serialization writes and reads under the keys
 * Lat and Lng, with the class serial name set explicitly.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.PositionDetails")
data class PositionDetails(
    @SerialName("Lat") val lat: Double,
    @SerialName("Lng") val lng: Double,
)
