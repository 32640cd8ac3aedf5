/*
 * Implements one Function1 whose body depends on kind: kinds 0 and 1 act on the captured target
 * and return Unit, and any other kind returns whether the target collection contains the argument.
 */
package unnamed

import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment

/**
 * Shared one-argument lambda; [kind] selects the body and [target] is the captured value.
 */
class DispatchLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

  override fun invoke(o: Any?): Any? {
    when (kind) {
      0 -> {
        val fragment = target as ConversationListFragment
        // This cast only checks the argument's type; the value itself is not used afterwards.
        o as ConversationEntry.b_2
        fragment.h.d(zendesk.messaging.android.internal.conversationslistscreen.c.e.a)
        fragment.h.d(zendesk.messaging.android.internal.conversationslistscreen.c.c_2.a)
        return Unit
      }

      1 -> {
        val text = target as String
        val receiver = o as ts8
        androidx.compose.ui.semantics.b_2.c(receiver, text)
        return Unit
      }

      else -> return (target as Collection<*>).contains(o)
    }
  }
}
