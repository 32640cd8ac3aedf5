/*
 * Serializable message author: app user id, role, sending client and an optional session id.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthorDto(
    val appUserId: String,
    val role: String,
    val client: ClientDto,
    val sessionId: String? = null
)
