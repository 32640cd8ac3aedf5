/*
 * No-argument callback whose kind picks one of three actions: a step on a ConversationScreenView,
 * storing a ViewModelStoreHolder owner and its store on a node, or a boolean check on a
 * ScreenModel.
 */
package unnamed

import kotlin.collections.L
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

public class ConversationScreenCallback(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
        0 -> {
                val screenView = target as ConversationScreenView
                val conversation = screenView.a_4.z.f
                if (conversation != null) {
                    val messages = conversation.l
                    // Only when the list holds 100 or more entries is f of its L() result passed
                    // to r.
                    if (messages.size >= 100) {
                        val timestamp = messages.L().f
                        screenView.a_4.r.invoke(timestamp)
                    }
                }
                Unit
        }
        1 -> {
                val node = target as StoreOwnerNode
                val owner = CompositionLocalReader.read(node, ViewModelStoreHolder.LocalViewModelStoreOwner) as StoreOwner?
                node.owner = owner
                node.store = owner?.store()
                Unit
        }
        else -> {
                val model = target as ScreenModel
                // True while targetValue differs from the source's current value, timeState holds
                // anything but Long.MIN_VALUE, or runningState is true.
                model.targetValue.value != model.source.currentValue.value || model.timeState.longValue() != Long.MIN_VALUE || (model.runningState.value as Boolean)
        }
        }
    }
}
