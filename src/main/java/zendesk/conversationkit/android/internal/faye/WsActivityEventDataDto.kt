package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.Serializable

/**
 * Data of a Faye activity event.
 */
@Serializable
internal data class WsActivityEventDataDto(
    val name: String? = null,
    val avatarUrl: String? = null,
    val lastRead: Double? = null,
    val responseTime: WsResponseTimeDto? = null,
    val queuePosition: Long? = null,
    val lowestQueuePosition: Long? = null
)
