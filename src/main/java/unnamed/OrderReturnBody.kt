/*
 * Serializable body of a mileage, an energy level and several lists of photo or document URLs.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderReturnBody(
    @SerialName("MileageKM")
    val mileageKM: Int? = null,

    @SerialName("MileagePhotoUrl")
    val mileagePhotoUrl: List<String>? = null,

    @SerialName("EnergyLevel")
    val energyLevel: String? = null,

    @SerialName("EnergyLevelPhotoUrl")
    val energyLevelPhotoUrl: List<String>? = null,

    @SerialName("DamagePhotoUrl")
    val damagePhotoUrl: List<String>? = null,

    @SerialName("RentalAgreement")
    val rentalAgreement: List<String>? = null
)
