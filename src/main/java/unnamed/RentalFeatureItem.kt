package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One feature tag of a rental car, e.g. title "座位" with value "5".
 */
@Serializable
@SerialName("com.example.myapplication.models.car.RentalFeatureItem")
data class RentalFeatureItem(
    @SerialName("Title")
    val title: String,
    @SerialName("Value")
    val value: String,
)
