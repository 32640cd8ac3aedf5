/*
 * Holds one user action's category, action, label and value, serialized with kotlinx under a fixed
 * serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.analyticskit.android.internal.model.UserActionDto")
data class UserActionDto(
    val category: String,
    val action: String,
    val label: String,
    val value: ActionValueDto
)
