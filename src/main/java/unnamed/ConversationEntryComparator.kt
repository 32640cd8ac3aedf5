/*
 * Orders conversation entries by a() in descending order, because o2's value is compared against
 * o1's.
 */
package unnamed

import zendesk.core.ui.android.internal.model.ConversationEntry

class ConversationEntryComparator<T> : Comparator<ConversationEntry> {
    override fun compare(o1: ConversationEntry, o2: ConversationEntry) =
        CompareUtils.compareValues(o2.a(), o1.a())
}
