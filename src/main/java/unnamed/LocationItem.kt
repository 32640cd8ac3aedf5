/*
 * Serializable location record whose fields use capitalized serialized names; photo URL and
 * location default to null when absent.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.home.LocationItem")
data class LocationItem(
    @SerialName("Id")
    val id: Int,
    @SerialName("Name")
    val name: String,

    @SerialName("PhotoUrl")
    val photoUrl: String? = null,

    @SerialName("Location")
    val location: Location2? = null
)
