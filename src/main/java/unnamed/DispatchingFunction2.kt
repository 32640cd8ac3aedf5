/*
 * Lets one Function1 class stand for two lambdas, chosen by type: 0 forwards to
 * ConversationHeaderView.h, and any other value emits conversation events.
 */
package unnamed

import zendesk.conversationkit.android.internal.e
import zendesk.ui.android.conversation.header.ConversationHeaderView

// Synthetic function wrapper
class DispatchingFunction2(val delegate: Any, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> return ConversationHeaderView.h(delegate as ConversationHeaderView, p1 as ConversationHeaderEvent)
            else -> {
                val outerDelegate = delegate as e.o
                val events = p1 as EventMapperScope
                // A Failure result yields an empty item list, so the action task and the read
                // event are still emitted.
                val items = when (val result = outerDelegate.d) {
                    is OperationResult.Success -> result.value
                    is OperationResult.Failure -> emptyList()
                }
                val action = ConversationActionTask(0, items, outerDelegate)
                events.emitItems(action)
                // The read event goes out after the action task and is tagged with the delegate's
                // b.
                events.emitForConversation(ConversationReadEvent(0), outerDelegate.b)
                return Unit
            }
        }
    }
}
