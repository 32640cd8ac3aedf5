package unnamed

import zendesk.core.ui.android.internal.model.ConversationEntry

/**
 * kind 0 expects a ConversationEntry.a and any other kind a String; a wrong type throws
 * ClassCastException.
 */
internal class ConversationEntryHandler(val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) { when (kind) {
        0 -> { val it = p1 as ConversationEntry.a }
        else -> { val it = p1 as String }
    } }
}
