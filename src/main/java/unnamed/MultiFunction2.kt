package unnamed

import zendesk.core.ui.android.internal.model.ConversationEntry

// Shared lambda body: kind 0 accepts a conversation entry, any other kind tests for ':'
class MultiFunction2<T, R>(@JvmField val kind: Int) : Function1<T, R> {
  /**
   * Any other kind expects a Char and returns whether it is ':'. A wrong argument type throws
   * ClassCastException.
   */
  override fun invoke(p1: T): R = when(kind) {
    // Kind 0 only checks the type and returns Unit.
    0 -> { p1 as ConversationEntry.b_2; Unit }
    else -> (p1 as Char) == ':'
  } as R;
}
