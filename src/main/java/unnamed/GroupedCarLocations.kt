/*
 * Serializable wrapper for a list of car location groups, read from the key "Locations".
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.car.GroupedCarLocations")
data class GroupedCarLocations(
    @SerialName("Locations") val locations: List<CarLocationGroup>
)
