/*
 * Serializable envelope holding one article item under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.ArticleResponseDto")
internal data class ArticleResponseDto(
    val article: ArticleItemDto
)
