/*
 * Serializable settlement record with a required price and a list of photo URLs that defaults to
 * empty.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.SettleDetail")
data class SettleDetail(
    @SerialName("Price")
    val price: Int,
    @SerialName("PhotoUrl")
    val photoUrl: List<String> = emptyList()
)
