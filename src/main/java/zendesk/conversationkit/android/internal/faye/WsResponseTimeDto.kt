/*
 * Serializable pair of upper and lower Long bounds, both required.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.Serializable

@Serializable
internal data class WsResponseTimeDto(
    val upper: Long,
    val lower: Long
)
