/*
 * Rebuilds a message composer rendering so that it carries the conversation screen's own handlers
 * and a state passed through ComposerStateUpdate.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class ComposerRenderingMapper(
    val view: ConversationScreenView,
) : (ComposerRendering) -> ComposerRendering {

    override fun invoke(messageComposerRendering: ComposerRendering): ComposerRendering {
        // Copy the current rendering, then wire in the screen's callbacks and updated state
        val builder = ComposerRendering.Builder()
        builder.onSendButtonClicked = messageComposerRendering.onSendButtonClicked
        builder.onTyping = messageComposerRendering.onTyping
        builder.onTextChanges = messageComposerRendering.onTextChanges
        builder.state = messageComposerRendering.state
        // These lines overwrite the send, typing and text-change handlers copied just above. Of
        // the copied fields, only state is used, and only as input to the update below.
        builder.onSendButtonClicked = view.a_4.c
        builder.onAttachButtonClicked = view.a_4.d
        builder.onTyping = view.a_4.m
        builder.onTextChanges = view.a_4.n
        builder.state = ComposerStateUpdate(view, 0).invoke(builder.state) as ComposerState
        return ComposerRendering(builder)
    }
}
