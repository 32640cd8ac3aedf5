/*
 * Serializable driver details whose JSON keys are capitalized names; both fields are optional and
 * default to null when absent.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.DriverInfo")
data class DriverInfo(
    @SerialName("Name")
    val name: String? = null,
    @SerialName("LicenseFrontPhotoUrl")
    val licenseFrontPhotoUrl: String? = null

)
