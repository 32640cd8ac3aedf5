package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parts of an [Order] as the customer API sends them. Each holds the fields that the rental
 * screens read; the others of the answer are left unread.
 */
/** The order's car, as the owner's orders give it too. */
typealias CarInfo = OwnerCarInfo

/** The order's amounts: the total, its parts, and what is charged now. */
@Serializable
@SerialName("com.example.myapplication.models.order.PriceInfo")
data class PriceInfo(
    @SerialName("Total") val total: Int = 0,
    @SerialName("Amount") val amount: Int = 0,
    @SerialName("Amounts") val amounts: PriceAmounts? = null,
)

/**
 * The parts of the total; each is 0 when the answer leaves it out.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.PriceAmounts")
data class PriceAmounts(
    @SerialName("Rental") val rental: Int = 0,
    @SerialName("Deposit") val deposit: Int = 0,
    @SerialName("ExtraService") val extraService: Int = 0,
    @SerialName("Location") val location: Int = 0,
)

/**
 * Null when the answer gives no name.
 */
@Serializable
@SerialName("com.example.myapplication.models.user.CustomerInfo")
data class CustomerInfo(
    @SerialName("Name") val name: String? = null,
)

/** A charge added after the rental, such as "Damage" or "ETag". */
@Serializable
@SerialName("com.example.myapplication.models.order.ExtraCharge")
data class ExtraCharge(
    @SerialName("Name") val name: String = "",
    @SerialName("Amount") val amount: Int = 0,
)

/**
 * Holds no fields, so an answer object with keys for it decodes only with a Json that ignores
 * unknown keys.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.ParkingInfo")
class ParkingInfo

/**
 * No fields; decodes like ParkingInfo.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.CarCurrentStatus")
class CarCurrentStatus

/**
 * No fields; decodes like ParkingInfo.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.TransactionInfo")
class TransactionInfo

/**
 * No fields; decodes like ParkingInfo.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.SettleInfo")
class SettleInfo

/**
 * No fields; decodes like ParkingInfo.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.InvoiceCarrierInfo")
class InvoiceCarrierInfo

/**
 * No fields; decodes like ParkingInfo.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.SystemConfig")
class SystemConfig
