/*
 * Adds one ConversationEventAction, built from the held event with kind 0, to the scope only when
 * the event's a value is a ConversationResult.Success. Any other value adds nothing.
 */
package unnamed

import zendesk.conversationkit.android.internal.e.v

class ConversationEventMapper2(
    private val conversationEvent: v,
) : (EventMapperScope) -> Unit {

    override fun invoke(eventMapperScope: EventMapperScope) {
        val a = conversationEvent.a
        if (a is ConversationResult.Success) {
            eventMapperScope.add(
                ConversationEventAction(conversationEvent, 0)
            )
        }
    }
}
