/*
 * Accepts any conversation entry and does nothing with it.
 */
package unnamed

import zendesk.core.ui.android.internal.model.ConversationEntry

class EntryClickIgnorer : (ConversationEntry.a) -> Unit {

    override fun invoke(it: ConversationEntry.a) = Unit
}
