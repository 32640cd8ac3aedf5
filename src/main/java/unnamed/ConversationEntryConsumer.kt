/*
 * Forwards each received ConversationEntry.b_2 to the handler's entryListener.
 */
package unnamed

import kotlin.Unit
import zendesk.core.ui.android.internal.model.ConversationEntry

class ConversationEntryConsumer(val handler: EntryCallbacks) : Function1<ConversationEntry.b_2, Unit> {
    override fun invoke(entry: ConversationEntry.b_2) {
        handler.entryListener.invoke(entry)
    }
}
