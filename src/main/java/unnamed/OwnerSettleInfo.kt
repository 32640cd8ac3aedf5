/*
 * A serializable settlement record for an owner's return: four required Boolean flags plus
 * optional mileage, energy, damage photos, signature and payments, keyed by capitalised JSON
 * names.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four Boolean fields have no default, so decoding throws a missing-field error if any of
 * their keys is absent.
 */
@Serializable
@SerialName("com.example.myapplication.models.order.OwnerSettleInfo")
data class OwnerSettleInfo (
    @SerialName("IsOnSiteSettle") val isOnSiteSettle: Boolean,
    @SerialName("CashTransaction") val cashTransaction: Boolean,
    @SerialName("ConfirmFindCar") val confirmFindCar: Boolean,
    @SerialName("ConfirmCarStatus") val confirmCarStatus: Boolean,
    @SerialName("ReturnMileageKM") val returnMileageKm: Int? = null,
    @SerialName("ReturnEnergyLevel")val returnEnergyLevel: String? = null,
    @SerialName("EnergyLevelInfo") val energyLevelInfo: SettleDetail? = null,
    @SerialName("ExceededMileageInfo") val exceededMileageInfo: SettleDetail? = null,
    @SerialName("DamagePhoto") val damagePhoto: List<String>? = null,
    @SerialName("ReturnSignature") val returnSignature: String? = null,
    @SerialName("Payments")  val payments: List<Payment>? = null
)
