/*
 * Turns a carousel message into a CarouselCellState: layout values come from the constructor
 * dimensions, each carousel item becomes a display cell with converted actions, and an optional
 * circular avatar is added. The class is itself a function from state to state, so each invoke
 * returns a copy of the given state carrying new cell data, avatar and rendering values. Link,
 * postback and webview actions all share the one click listener; any other action type becomes an
 * unsupported entry.
 */
package unnamed

import android.net.Uri
import android.widget.LinearLayout
import zendesk.conversationkit.android.model.MessageSourceType
import zendesk.conversationkit.android.model.k
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.ui.android.conversation.avatar.AvatarMask
import zendesk.core.ui.android.internal.model.MessageSourceType as CoreMessageSourceType

internal class CarouselCellMapper(
    private val cell: ChatItem.CarouselContainer,
    private val paddingTop: Int,
    private val paddingBottom: Int,
    private val paddingStart: Int,
    private val paddingEnd: Int,
    private val maxWidth: Int,
    private val minHeight: Int,
    private val bubbleMarginStart: Int,
    private val bubbleMarginEnd: Int,
    private val cornerRadius: Int,
    private val avatarMarginTop: Int,
    private val avatarMarginStart: Int,
    private val tailMargin: Int,
    private val styles: Styles,
    private val parent: LinearLayout,
    private val conversation: k.a,
    private val clickListener: (CarouselAction) -> Unit
) : (CarouselCellState) -> CarouselCellState {

    override fun invoke(state: CarouselCellState): CarouselCellState {
        // Only a standalone message or the bottom of a group gets a tail; any other position is
        // drawn without one.
        val shouldRenderTail = cell.position == MessagePosition.GROUP_BOTTOM || cell.position == MessagePosition.STANDALONE

        val renderingState = CarouselRendering(
            paddingTop = paddingTop,
            paddingBottom = paddingBottom,
            paddingStart = paddingStart,
            paddingEnd = paddingEnd,
            maxWidth = maxWidth,
            minHeight = minHeight,
            bubbleMarginStart = bubbleMarginStart,
            bubbleMarginEnd = bubbleMarginEnd,
            cornerRadius = cornerRadius,
            avatarMarginTop = avatarMarginTop,
            shouldRenderTail = shouldRenderTail,
            avatarMarginStart = avatarMarginStart,
            tailMargin = tailMargin
        )

        // The string is read once before the loop, so every unsupported action in every item
        // shares this one localized text.
        val carouselNotSupported = parent.context.getString(R.string.zuia_carousel_action_not_supported)

        // Link and webview actions convert this source type into the core type by its value.
        val messageSourceType: MessageSourceType = conversation.d
        // Each item maps to one cell, and items and actions keep their order; valueOf for the
        // webview size throws IllegalArgumentException if no size has a matching name.
        val cellData = conversation.c.map { item ->
            val actions = item.c.map { action ->
                when (action) {
                    is zendesk.conversationkit.android.model.i.c -> CarouselAction.Link(
                        action.d,
                        action.f,
                        clickListener,
                        action.g,
                        CoreMessageSourceType.Companion.a(messageSourceType.value)
                    )
                    is zendesk.conversationkit.android.model.i.e -> CarouselAction.Postback(
                        action.d,
                        action.f,
                        clickListener,
                        action.h
                    )
                    is zendesk.conversationkit.android.model.i.h -> CarouselAction.WebView(
                        action.d,
                        action.f,
                        clickListener,
                        action.g,
                        MessageActionSize.valueOf(action.k.name),
                        CoreMessageSourceType.Companion.a(messageSourceType.value)
                    )
                    // Any other action type is shown with the "not supported" text
                    else -> CarouselAction.Unsupported(action.a(), carouselNotSupported, clickListener, false)
                }
            }
            CarouselCell(item.a_4, item.b, item.f, item.g, actions.toPersistentList())
        }.toPersistentList()

        // The avatar is null when the cell has none; otherwise its string is parsed as a Uri and
        // shown with a circle mask, offset by bubbleMarginStart.
        val avatar = cell.avatar?.let {
            RenderingState(Uri.parse(it), bubbleMarginStart, AvatarMask.CIRCLE, 6)
        }

        // The arguments are positional, so their order must match the parameter order of copy.
        return state.copy(cellData, avatar, renderingState)
    }
}
