/*
 * Holds serializable car details whose encoded keys are the capitalized names given by SerialName.
 * Every property has a default, so any key missing from the input falls back to it.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class-level SerialName sets the descriptor's serial name, not a key in the encoded data.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.OwnerCarInfo")
data class OwnerCarInfo(
    @SerialName("CarId") val carId: Int? = null,
    @SerialName("Name") val name: String = "",
    @SerialName("LicensePlate") val licensePlate: String? = null,
    @SerialName("Brand") val brand: String? = null,
    @SerialName("Model") val model: String? = null,
    @SerialName("Color") val color: String? = null,
    @SerialName("LuggageCount") val luggageCount: Int = 0,
    @SerialName("ManufactureYear") val manufactureYear: Int = 0,
    @SerialName("Rating") val rating: Double = 0.0,
    @SerialName("TripCount") val tripCount: Int = 0
)
