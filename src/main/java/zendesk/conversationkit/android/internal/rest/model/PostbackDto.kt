/*
 * Serializable wrapper around a single required actionId string.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
data class PostbackDto(val actionId: String)
