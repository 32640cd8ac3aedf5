/*
 * Describes one rental order in serialized form: dates, length, car, status, photos, location and
 * access details. Each property maps to a capitalized key through SerialName, and the class-level
 * SerialName sets the type's serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the four properties with defaults may be missing from input. When any other key is absent,
 * decoding fails with a missing-field error.
 */
@Serializable
@SerialName(value = "com.example.myapplication.models.order.OrderDetails")
data class OrderDetails(
    @SerialName(value = "StartDate")
    val startDate: String,
    @SerialName(value = "EndDate")
    val endDate: String,
    @SerialName(value = "RentalDays")
    val rentalDays: Int,
    @SerialName(value = "CarName")
    val carName: String,
    @SerialName(value = "LicensePlate")
    val licensePlate: String? = null,
    @SerialName(value = "Status")
    val status: String,
    @SerialName(value = "StatusMessage")
    val statusMessage: String,
    @SerialName(value = "Photo")
    val photo: List<String>,
    @SerialName(value = "Location")
    val location: OrderLocation,
    @SerialName(value = "DealershipName")
    val dealershipName: String? = null,
    @SerialName(value = "OrderId")
    val orderId: String,
    @SerialName(value = "LockboxPassword")
    val lockboxPassword: String? = null,
    @SerialName(value = "ZulipStreamId")
    val zulipStreamId: Int = 0
)
