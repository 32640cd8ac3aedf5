/*
 * Serializable data class of three integers: upper, lower and value.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.ResponseTimeDto")
data class ResponseTimeDto(
    val upper: Int,
    val lower: Int,
    val value: Int
)
