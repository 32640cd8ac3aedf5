/*
 * Serializable model of one message item: a title, an optional description and media, its actions
 * as MessageContent entries, a size and optional metadata.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Metadata values are typed Any, so they serialize through a contextual serializer supplied at
 * runtime.
 */
@Serializable
data class MessageItem(
    val title: String,
    val description: String?,
    val actions: List<MessageContent>,
    val size: MessageItemSize,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?
)
