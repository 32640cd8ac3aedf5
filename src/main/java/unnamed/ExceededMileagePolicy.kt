/*
 * Serializable model of a mileage overage policy. Each SerialName maps a field to its capitalized
 * JSON key, and all three keys are required because none has a default.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.ExceededMileagePolicy")
data class ExceededMileagePolicy(
    @SerialName("PolicyName") val policyName: String,
    @SerialName("ExceededKmPerDay") val exceededKmPerDay: Int,
    @SerialName("FeePerKm") val feePerKm: Int,
)
