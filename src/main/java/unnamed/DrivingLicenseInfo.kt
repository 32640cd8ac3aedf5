/*
 * A serializable licence record whose four nullable fields map to capitalised JSON keys and
 * default to null, so any subset may be absent.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.user.DrivingLicenseInfo")
data class DrivingLicenseInfo(
    @SerialName("LicenseNumber") val licenseNumber: String? = null,
    @SerialName("IssueDate") val issueDate: String? = null,
    @SerialName("ExpiryDate") val expiryDate: String? = null,
    @SerialName("LicenseType") val licenseType: String? = null
)
