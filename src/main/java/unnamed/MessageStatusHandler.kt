/*
 * Callback taking a conversation message that, on each call, reads a MessageStatus from the held
 * state.
 */
package unnamed

import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.h

class MessageStatusHandler(
    val source: up9.a,
    val state: b16.i,
    val onUpdate: Function1<*, *>
) : Function1<h, Unit> {
    override fun invoke(message: h) {
        val status: MessageStatus = state.i.c
    }
}
