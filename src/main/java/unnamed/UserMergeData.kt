/*
 * Serializable user-merge payload holding the surviving app user and a reason string, under a
 * fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.model.UserMergeDataDTO")
data class UserMergeDataDTO(
    val survivingAppUser: AppUserDTO,
    val reason: String
)
