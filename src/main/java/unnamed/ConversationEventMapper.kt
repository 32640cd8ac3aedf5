/*
 * Turns a Conversation into a ConversationKitEvent by passing it to ConversationKitEvent.g and
 * returning the result.
 */
package unnamed

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.model.Conversation

class ConversationEventMapper : Function1<Conversation, ConversationKitEvent> {
    override fun invoke(conversation: Conversation): ConversationKitEvent {
        return ConversationKitEvent.g(conversation)
    }
}
