/*
 * A serializable body that carries one locale string. Its serial name is set explicitly and is not
 * taken from this class's own package.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto")
internal data class UpdateAppUserLocaleDto(
    val locale: String
)
