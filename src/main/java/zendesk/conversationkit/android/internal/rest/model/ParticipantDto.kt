/*
 * Serializable participant with required id and appUserId strings; unreadCount and lastRead may be
 * null.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParticipantDto(
    @SerialName("_id") val id: String,
    val appUserId: String,
    val unreadCount: Int?,
    val lastRead: Double?
)
