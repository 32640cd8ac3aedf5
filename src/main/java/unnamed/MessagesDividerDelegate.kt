/*
 * Adapter delegate that handles ChatItem.MessagesDivider items in a RecyclerView, inflates a
 * divider layout for each and styles it from a MessagingTheme. Each holder keeps the context and
 * theme it was created with, and binding reads colors from the holder. Reassigning the delegate's
 * messagingTheme therefore affects only holders created later.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import zendesk.messaging.android.internal.model.MessageLogType
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView

internal class MessagesDividerDelegate(
    var messagingTheme: MessagingTheme
) : AdapterDelegate() {

    /**
     * Only the item's type is checked; the rest of the list is ignored.
     */
    override fun isForViewType(item: Any, items: List<*>): Boolean = item is ChatItem.MessagesDivider

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.zma_view_message_log_entry_messages_divider,
                parent,
                false
            )
        return DividerViewHolder(view, parent.context, messagingTheme)
    }

    override fun onBindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: List<*>
    ) {
        val dividerItem = item as ChatItem.MessagesDivider
        val dividerViewHolder = holder as DividerViewHolder
        val style = with(dividerViewHolder) {
            // As an expression, this when must cover every MessageLogType. New-message dividers
            // draw both lines in the theme divider color with Body2 text. Timestamp dividers use a
            // transparent start line and a timestamp-colored end line at withAlpha(0.65f), with
            // Caption text.
            when (dividerItem.type) {
                MessageLogType.NewMessagesDivider -> DividerStyle(
                    startDividerColor = messagingTheme.dividerColor,
                    endDividerColor = messagingTheme.dividerColor,
                    textStyle = R.style.TextAppearance_MaterialComponents_Body2,
                    1
                )
                MessageLogType.TimeStampDivider -> DividerStyle(
                    startDividerColor = context.getColor(R.color.zuia_color_transparent),
                    endDividerColor = messagingTheme.timestampColor.withAlpha(0.65f),
                    textStyle = R.style.TextAppearance_MaterialComponents_Caption,
                    1
                )
            }
        }
        // The divider item's text is passed as the rendering text.
        dividerViewHolder.dividerView.a(
            DividerRendering(
                text = dividerItem.text,
                dividerStyle = style
            )
        )
    }

    internal class DividerViewHolder(
        itemView: View,
        val context: Context,
        val messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so every bind reuses the same view.
         */
        val dividerView: MessagesDividerView = itemView.findViewById(
            R.id.zma_messages_divider
        )
    }
}
