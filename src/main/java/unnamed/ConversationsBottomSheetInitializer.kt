package unnamed

import android.content.Context
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView

/**
 * Prepares the bottom sheet rendering of a [ConversationsListScreenView]: sets the action button click
 * handler and applies [ErrorAlertMapper] to the bottom sheet state.
 */
class ConversationsBottomSheetInitializer(
    val context: Context,
    val view: ConversationsListScreenView,
) : (BottomSheetRendering) -> BottomSheetRendering {

    override fun invoke(bottomSheetRendering: BottomSheetRendering): BottomSheetRendering {
        // Copies the rendering through its builder instead of changing the one passed in.
        val builder = bottomSheetRendering.toBuilder()
        // Binds the action click to the view held here, whatever rendering is passed in.
        builder.onBottomSheetActionClicked = { ConversationsListScreenView.r(view) }
        val stateUpdate = ErrorAlertMapper(context, view)
        // The mapped state replaces the builder state before the new rendering is built.
        builder.state = stateUpdate(builder.state)
        return BottomSheetRendering(builder)
    }
}
