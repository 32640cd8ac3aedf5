/*
 * Translates conversation kit events into ChatEvent values and hands each one to the wrapped
 * dispatcher. Only five event subtypes are mapped. The when is a statement, so any other event is
 * silently skipped. Metadata results get a fresh random id and the current time converted with
 * toEdenDateTime.
 */
package unnamed

import java.util.Date

import zendesk.android.events.ConnectionStatus
import zendesk.conversationkit.android.ConversationKitEvent

class ConversationKitEventMapper(val handler: ConversationEventDispatcher) : ConversationEventListener {

    override fun onEvent(event: ConversationKitEvent) {
        with(handler) {
            when (event) {
                is ConversationKitEvent.b_2 -> {
                    // The status is matched by enum constant name. valueOf throws
                    // IllegalArgumentException if ConnectionStatus has no constant with that name.
                    dispatchEvent(ChatEvent.ConnectionStatusChanged(ConnectionStatus.valueOf(event.a.name)))
                }
                is ConversationKitEvent.w -> dispatchEvent(ChatEvent.SendMessageFailed(event.a))
                is ConversationKitEvent.d -> dispatchEvent(ChatEvent.ConversationAdded(event.a.a_4))
                is ConversationKitEvent.n ->
                    dispatchEvent(
                        ChatEvent.MetadataSuccess(
                            RandomIds.next("toString(...)"),
                            Date().toEdenDateTime(),
                            MetadataSuccessData(event.a)
                        )
                    )
                is ConversationKitEvent.m ->
                    dispatchEvent(
                        ChatEvent.MetadataFailure(
                            RandomIds.next("toString(...)"),
                            Date().toEdenDateTime(),
                            MetadataFailureData(
                                event.a,
                                event.b.message.orEmpty()
                            )
                        )
                    )
            }
        }
    }
}
