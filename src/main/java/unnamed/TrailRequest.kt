/*
 * Serializable request body holding a datetime and start and end addresses, with snake_case
 * address keys.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrailRequest(
    val datetime: String,
    @SerialName("start_address") val startAddress: String,
    @SerialName("end_address") val endAddress: String,
)
