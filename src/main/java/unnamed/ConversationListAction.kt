/*
 * Runs one of two actions, chosen by kind. Kind 0 passes a fixed object to the view model in field
 * h of a ConversationListFragment source and returns Unit. Any other kind builds a
 * ConversationKitEvent from field a of the source.
 */
package unnamed

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenViewModel

class ConversationListAction(val source: Any, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel: ConversationsListScreenViewModel = (source as ConversationListFragment).h
                viewModel.d(zendesk.messaging.android.internal.conversationslistscreen.c.c_2.a)

                return Unit

            }
            else -> {
                val result = source as zendesk.conversationkit.android.internal.e.a
                val error = result.a
                return ConversationKitEvent.a(error)
            }
        }

    }
}
