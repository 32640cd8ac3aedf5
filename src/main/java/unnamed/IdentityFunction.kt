/*
 * Returns the given MessageLogRendering unchanged after reading MessageLogView.I, whose value is
 * discarded.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

class IdentityFunction : Function1<MessageLogRendering, MessageLogRendering> {
    override fun invoke(p1: MessageLogRendering): MessageLogRendering {
        MessageLogView.I
        return p1
    }
}
