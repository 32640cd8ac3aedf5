/*
 * Serializable parking details made of photo strings and an optional note. Missing keys default to
 * an empty list and null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.OwnerParkingInfo")
data class OwnerParkingInfo(
    @SerialName("Photo") val photo: List<String> = emptyList(),
    @SerialName("Note") val note: String? = null
)
