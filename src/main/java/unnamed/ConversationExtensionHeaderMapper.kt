/*
 * Rebuilds a conversation extension header state from the view's current header, taking its
 * colors, back-button flag, title and text color, and keeps only the d value from the input.
 */
package unnamed

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState

class ConversationExtensionHeaderMapper(
    val view: ConversationExtensionView
) : (ConversationExtensionHeaderState) -> ConversationExtensionHeaderState {

    override fun invoke(input:
        ConversationExtensionHeaderState
    ): ConversationExtensionHeaderState {
        val renderingState = ConversationExtensionView.I
        val conversationHeaderState = view.x.state
        // The arguments are positional, so they must stay in the constructor's parameter order;
        // input.d sits fourth, between iconColor and showBackButton.
        return ConversationExtensionHeaderState(
            conversationHeaderState.backgroundColor,
            conversationHeaderState.buttonBackgroundColor,
            conversationHeaderState.iconColor,
            input.d,
            conversationHeaderState.showBackButton,
            conversationHeaderState.title,
            conversationHeaderState.textColor,
        )
    }
}
