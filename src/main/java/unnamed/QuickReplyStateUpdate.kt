/*
 * State transform that builds a quick-reply state from the constructor values and the view's
 * style.
 */
package unnamed

import kotlin.jvm.functions.Function1
import zendesk.ui.android.conversation.quickreply.QuickReplyView

internal class QuickReplyStateUpdate(
    val replyId: String,
    val replyText: String,
    val quickReplyView: QuickReplyView
) : Function1<QuickReplyState, QuickReplyState> {
    /**
     * The incoming state is ignored, and text and image come from the view's current style.
     */
    override fun invoke(state: QuickReplyState): QuickReplyState {
        val style = quickReplyView.c.styleState
        return QuickReplyState(replyId, style.text, style.image, replyText)
    }
}
