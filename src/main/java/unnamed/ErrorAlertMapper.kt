/*
 * Fills a copy of a BottomSheetState for the new-conversation error alert. It supplies the
 * localized message and dismiss label, a flag that is true only when createConversationState is
 * FAILED, and the background and foreground colours of the screen's messaging theme.
 */
package unnamed

import android.content.Context
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.messaging.android.internal.conversationslistscreen.CreateConversationState

class ErrorAlertMapper(
  val context: Context,
  val view: ConversationsListScreenView
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? {
    // The cast is unchecked, so any argument that is not a BottomSheetState throws
    // ClassCastException.
    val state = p1 as BottomSheetState

    val errorText = context.getString(ChatStringIds.zma_new_conversation_error_alert)
    val dismissText = context.getString(ChatStringIds.zma_new_conversation_error_alert_dismiss_button)
    val screenState = view.x.state
    val theme = screenState.messagingTheme
    return BottomSheetState.copy(
        state,
        errorText,
        dismissText,
        screenState.createConversationState == CreateConversationState.FAILED,
        theme.backgroundColor,
        theme.foregroundColor,
        theme.foregroundColor,
    )
  }
}
