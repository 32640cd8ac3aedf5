/*
 * Maps a bottom sheet state to a copy filled with display values. Each call reads the attachment
 * permission rationale, the settings label and the background, error text and action text colors
 * from the context. It then passes them, the input state and a value read from the view to
 * BottomSheetState.copyWith and returns that result.
 */
package unnamed

import android.content.Context
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class BottomSheetStateMapper(
    @JvmField val context: Context,
    @JvmField val view: ConversationScreenView
) :
    Function1<BottomSheetState, Any> {

    override fun invoke(state: BottomSheetState): Any {
        val i = ConversationScreenView.C
        val rationale = context.getString(ChatStringIds.zuia_attachment_permissions_rationale)
        val settingsLabel = context.getString(ChatStringIds.zuia_settings)
        val backgroundColor = context.getColor(ChatColorIds.zma_color_bottom_sheet_background)
        val errorTextColor = context.getColor(ChatColorIds.zma_color_bottom_sheet_error_text)
        val actionTextColor = context.getColor(ChatColorIds.zma_color_bottom_sheet_action_text)
        return BottomSheetState.copyWith(
            state,
            rationale,
            settingsLabel,
            view.a_4.z.n,
            backgroundColor,
            errorTextColor,
            actionTextColor
        )
    }
}
