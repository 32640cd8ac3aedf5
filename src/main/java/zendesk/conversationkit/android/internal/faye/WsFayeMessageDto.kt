/*
 * Websocket message wrapper where type and conversation are required, and message and activity
 * default to null when missing.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.internal.rest.model.MessageDto

@Serializable
internal data class WsFayeMessageDto(
    val type: String,
    val conversation: WsConversationDto,
    val message: MessageDto? = null,
    val activity: WsActivityEventDto? = null
)
