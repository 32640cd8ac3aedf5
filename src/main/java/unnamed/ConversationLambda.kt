/*
 * A single Function0 whose behavior is chosen by kind. Kind 0 returns the owner cast to Bounds.
 * Kind 1 calls the fragment's x.b with a fixed argument and returns Unit. Any other kind builds a
 * Regex from the holder's pattern.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.text.Regex
import kotlin.text.RegexOption

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.a

class ConversationLambda(
    val owner: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The owner must have the type its kind expects, otherwise the cast throws
        // ClassCastException.
        return when (kind) {
            0 -> owner as Bounds
            1 -> {
                val fragment = owner as ConversationExtensionBottomSheetFragment
                fragment.x.b(a.b_2.a)
                Unit
            }
            else -> {
                val holder = owner as StateHolder
                // A null pattern yields null; otherwise matching ignores case, so "abc" matches
                // "ABC".
                holder.pattern?.let {
                    Regex(
                        it,
                        RegexOption.IGNORE_CASE
                    )
                }
            }
        }
    }
}
