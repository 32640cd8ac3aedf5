package zendesk.conversationkit.android.internal.faye

import unnamed.UserMerge
import zendesk.conversationkit.android.internal.rest.model.Message
import zendesk.conversationkit.android.model.ConversationStatus

/**
 * Events decoded from Faye messages.
 */
internal sealed interface FayeEvent {

    /** A message was received for the conversation. */
    data class MessageReceived(val conversationId: String, val message: Message) : FayeEvent

    /** Activity data for the conversation arrived. */
    data class ActivityReceived(
        val conversationId: String,
        val activity: WsActivityEventDto,
        val conversation: WsConversationDto
    ) : FayeEvent

    /** A conversation was added. */
    data class ConversationAdded(val conversationId: String) : FayeEvent

    /** A conversation was removed. */
    data class ConversationRemoved(val conversationId: String) : FayeEvent

    /** A conversation's status or metadata was changed. */
    data class ConversationUpdated(
        val conversationId: String,
        val status: ConversationStatus,
        val metadata: Map<String, Any?>?
    ) : FayeEvent

    /** Two users were merged into one. */
    data class UserMergeReceived(val userMerge: UserMerge) : FayeEvent
}
