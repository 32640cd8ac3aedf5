/*
 * Ignores the incoming state and returns a new ConversationState copied from the screen view's
 * current state, so callers always get the view's latest values.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class ConversationStateMapper2(
    private val conversationScreenView: ConversationScreenView,
) : (ConversationState) -> ConversationState {

    override fun invoke(state: ConversationState): ConversationState {
        val currentConversationState = conversationScreenView.a_4.state
        // Eight fields are passed by position, so their order here must match the constructor's
        // parameter order.
        return ConversationState(
            currentConversationState.messageLogEntryList,
            currentConversationState.mapOfDisplayedFields,
            currentConversationState.scrollToBottom,
            currentConversationState.announceMessage,
            currentConversationState.showLoadMore,
            currentConversationState.postbackErrorText,
            currentConversationState.messagingTheme,
            currentConversationState.headerText,
        )
    }
}
