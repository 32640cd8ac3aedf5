/*
 * Serializable name and value pair for one specification entry; missing fields decode as empty
 * strings.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.car.BasicSpec")
data class BasicSpec(
    @SerialName("SpecName")
    val specName: String = "",
    @SerialName("SpecValue")
    val specValue: String = ""
)
