/*
 * A serializable latitude and longitude pair with JSON keys "Lat" and "Lng". Its toString gives,
 * for example, "1.5, 2.0".
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.common.Coordinate")
data class Coordinate(
    @SerialName("Lat")
    val lat: Double,
    @SerialName("Lng")
    val lng: Double

) {
    override fun toString(): String = "$lat, $lng"
}
