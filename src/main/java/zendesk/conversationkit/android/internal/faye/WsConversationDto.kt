/*
 * Serializable conversation fields from a websocket payload, where every field defaults to null,
 * so any of them may be missing.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.ConversationStatus

/**
 * The JSON key "_id" maps to conversationId, and metadata values need a contextual serializer
 * supplied by the Json instance's serializers module.
 */
@Serializable
internal data class WsConversationDto(
    @SerialName("_id") val conversationId: String? = null,
    val appMakerLastRead: Double? = null,
    val status: ConversationStatus? = null,
    val metadata: Map<String, @Contextual Any>? = null
)
