/*
 * Describes a message author. When a field is absent at construction or deserialization, its
 * default applies, so userId becomes a fresh random UUID.
 */
package zendesk.conversationkit.android.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Author(
    val userId: String = UUID.randomUUID().toString(),
    val type: AuthorType = AuthorType.USER,
    val subtypes: List<AuthorSubtype> = emptyList(),
    val displayName: String = "",
    val avatarUrl: String? = null
)
