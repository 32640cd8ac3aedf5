/*
 * Turns a nullable conversation entry into a cell state by copying its values across by position
 * and by name, building an avatar only when the entry supplies one, and wiring a click callback. A
 * null entry yields a default cell state.
 */
package unnamed

import android.net.Uri
import android.view.View

import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.ui.android.conversation.avatar.AvatarMask

internal object ConversationEntryMapper {

    fun createCellModel(
        entry: ConversationEntry.a?,
        parentView: View,
        clickListener: (ConversationEntry.a) -> Unit
    ): ConversationCellState = entry?.run {
        // The click lambda captures this entry, so the listener gets back the same entry the cell
        // was built from.
        ConversationCellState(
            g,
            h,
            j,
            k,
            i.takeIf { it.isNotEmpty() }?.run {
                // A non-empty i is parsed as a Uri and drawn in a circular mask at the cell avatar
                // size over the background color. An empty i gives a default bound value.
                ZendeskBoundValue(
                    Uri.parse(this),
                    false,
                    ZuiaDimenResIds.zuia_conversation_cell_avatar_image_size,
                    parentView.context.getColor(ZmaColorResIds.zma_color_background),
                    AvatarMask.CIRCLE,
                )
            } ?: ZendeskBoundValue(),
            f,
            l,
            { clickListener(this) },
            m,
            titleTextColor = n,
            messageTextColor = o,
            dateTextColor = p,
            unreadBadgeColor = q,
            unreadTextColor = r,
            avatarBackgroundColor = s,
            backgroundColor = t,
        )
    } ?: ConversationCellState()
}
