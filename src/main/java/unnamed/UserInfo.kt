/*
 * Serializable user profile whose JSON keys are the capitalized names given by SerialName, with a
 * fixed serial name for the class itself. Every field has a default, so a missing key decodes to
 * an empty string, null or false rather than failing.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.user.UserInfo")
data class UserInfo(
    @SerialName("UserId")
    val userId: String = "",
    @SerialName("Name")
    val name: String = "",
    @SerialName("Email")
    val email: String? = null,
    @SerialName("Phone")
    val phone: String = "",
    @SerialName("PhotoUrl")
    val photoUrl: String? = null,
    @SerialName("Rating")
    val rating: Double? = null,
    @SerialName("TripCount")
    val tripCount: Int? = null,
    @SerialName("EmailConfirmed")
    val emailConfirmed: Boolean = false,
    @SerialName("PhoneConfirmed")
    val phoneConfirmed: Boolean = false,
    @SerialName("IsOwner")
    val isOwner: Boolean = false
)
