/*
 * Serializable websocket activity event whose appUserId may be missing and then defaults to null.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.Serializable

@Serializable
internal data class WsActivityEventDto(
    val role: String,
    val type: String,
    val appUserId: String? = null,
    val data: WsActivityEventDataDto
)
