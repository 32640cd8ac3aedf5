/*
 * Kind 0 pairs a ConversationScreenViewModel with a conversation id string in a
 * ConversationStoreEntry; any other kind ignores the first argument and returns a ValueHolder's
 * value.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class ConversationModelFactory(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val store = p1 as ConversationScreenViewModel
            val conversationId = p2 as String
            ConversationStoreEntry(conversationId, store)
        }
        else -> (p2 as ValueHolder).value
    }
}
