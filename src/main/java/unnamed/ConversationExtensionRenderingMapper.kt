/*
 * Builds a new conversation extension rendering from scratch. It copies the input's state, passes
 * that state through ConversationExtensionStateUpdate with the fragment, update listener and
 * loading state, and then points each callback at a handler held by the fragment.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.d
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

class ConversationExtensionRenderingMapper(
    val fragment: ConversationExtensionBottomSheetFragment,
    val updateListener: d,
    val loadingState: ConversationExtensionLoadingState,
) : (ConversationExtensionRendering) -> ConversationExtensionRendering {

    override fun invoke(conversationExtensionRendering: ConversationExtensionRendering) =
        ConversationExtensionRendering.ConversationExtensionRenderingBuilder().also { builder ->
            builder.state = conversationExtensionRendering.state
            // This reads builder.state, so it must run after the copy on the line above; if the
            // two were swapped, the update would not see the input's state.
            builder.state = ConversationExtensionStateUpdate(fragment, updateListener, loadingState).invoke(builder.state)
            builder.onWebSdkUpdateTitle = fragment.K
            builder.onWebViewError = fragment.J
            // One fragment handler serves both the web SDK close and the close-button click.
            fragment.L.let {
                builder.onWebSdkClose = it
                builder.onCloseButtonClicked = it
            }
            builder.onRetryButtonClicked = fragment.I
            builder.onUrlUpdated = fragment.N
            builder.onPageLoadingComplete = fragment.O
            builder.onBackButtonClicked = fragment.M
            builder.onShowFileChooser = fragment.P
        }.build()
}
