/*
 * Rebuilds an unread-messages rendering with handlers bound to the message log view: a click
 * handler carrying the position, a dismiss handler, and a state built from the unread count. The
 * other fields come from the incoming rendering through toBuilder.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

class UnreadMessagesBinder(
    private val messageLogView: MessageLogView,
    private val position: Int,
    private val count: Int,
) : (UnreadMessagesRendering) -> UnreadMessagesRendering {

    override fun invoke(unreadMessagesRendering: UnreadMessagesRendering): UnreadMessagesRendering {
        val builder = unreadMessagesRendering.toBuilder()
        builder.onViewClicked = MessageLogUpdater(position, messageLogView)
        builder.onViewDismissed = ViewDismissListener(messageLogView, 1)
        builder.state(UnreadCountListener(count, messageLogView))
        return UnreadMessagesRendering(builder)
    }
}
