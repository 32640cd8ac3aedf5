/*
 * Maps a state value according to the action code, casting target and state to the types that
 * action expects. Action 0 copies an UnreadMessagesState with the see-latest button text, a hidden
 * bubble, and paddings and button style read from the MessageLogView. Any other action passes the
 * form field and its text to e.d.c; the text falls back to an empty string when it is null.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType

class ConversationStateMapper(
    private val target: Any,
    private val action: Int
) : Function1<Any?, Any> {
    override fun invoke(state: Any?): Any {
        return when (action) {
            0 -> {
                val messageLogView = target as MessageLogView
                val unreadMessagesState = state as UnreadMessagesState

                unreadMessagesState.copy(
                    buttonText = ButtonBannerViewType.SEE_LATEST,
                    isBubbleVisible = false,
                    bubbleEndPadding = messageLogView.C.o.g.sideMargin,
                    bubbleStartPadding = messageLogView.C.o.g.sideMargin,
                    buttonStyle = messageLogView.C.o.g.bottomMargin
                )
            }

            else -> {
                val formField = target as zendesk.conversationkit.android.model.e.d
                val inputFieldState = state as zendesk.ui.android.conversation.form.c.c_2
                val newText = inputFieldState.a ?: ""
                zendesk.conversationkit.android.model.e.d.c(formField, null, 0, 0, newText, 63)
            }
        }
    }
}
