/*
 * Casts its argument to ConversationsListState and returns it; any other type throws.
 */
package unnamed

import kotlin.jvm.functions.Function1

class ConversationsListItemMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = p1 as ConversationsListState
}
