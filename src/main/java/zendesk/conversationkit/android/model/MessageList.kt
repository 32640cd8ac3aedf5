/*
 * Holds one page of conversation items and whether more pages exist.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageList(
    val messages: List<ConversationItem>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?,
)
