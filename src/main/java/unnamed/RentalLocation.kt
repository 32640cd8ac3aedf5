package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place where a rental car is picked up or returned, with its delivery fee. It is also
 * java.io.Serializable because the checkout screen passes it in a Bundle.
 */
@Serializable
@SerialName("com.example.myapplication.models.car.RentalLocation")
data class RentalLocation(
    @SerialName("Id")
    val id: Int,
    @SerialName("Name")
    val name: String,
    @SerialName("Address")
    val address: String,
    @SerialName("Fee")
    val fee: Int = 0,
) : java.io.Serializable
