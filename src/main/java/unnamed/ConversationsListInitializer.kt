/*
 * Adapts a conversations list rendering: its state goes through ListButtonStateUpdate, a
 * ListButtonClickHandler for the view is attached, and every other builder field stays as copied.
 */
package unnamed

import android.content.Context
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView

class ConversationsListInitializer(
    val context: Context,
    val view: ConversationsListScreenView,
) : (ConversationsListRendering) -> ConversationsListRendering {

    override fun invoke(rendering: ConversationsListRendering): ConversationsListRendering {
        val builder = rendering.toBuilder()
        builder.state = ListButtonStateUpdate(context, view).invoke(builder.state) as ConversationsListState
        builder.onButtonClicked = ListButtonClickHandler(view)
        return ConversationsListRendering(builder)
    }
}
