/*
 * Serializable filter choice with optional power and category, stored under capitalized keys and a
 * fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.filter.OtherSelected")
data class OtherSelected(
    @SerialName("Power")
    var power: String? = null,
    @SerialName("Category")
    var category: String? = null
)
