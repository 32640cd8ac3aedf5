/*
 * Serializable record of a mileage overage policy mapped to PascalCase keys; every field is
 * nullable and defaults to null, so missing keys decode without error.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName(value = "com.example.myapplication.models.car.ExceededMileagePolicyStock")
public data class ExceededMileagePolicyStock(
    @SerialName(value = "PolicyName")
    public final val policyName: String? = null,
    @SerialName(value = "ExceededKmPerDay")
    public final val exceededKmPerDay: Int? = null,
    @SerialName(value = "FeePerKm")
    public final val feePerKm: Int? = null
) {
}
