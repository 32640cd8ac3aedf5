/*
 * Implements the guide API by normalizing the locale string and passing article fetches and
 * view-stat posts to the repository. URL validation first loads the help center config, then
 * checks the host against its host mapping and the path against an article pattern. Parsing
 * returns the parser's exceptions as a failed Result instead of throwing them.
 */
package zendesk.guidekit.android.internal

import java.net.MalformedURLException
import java.net.URL
import unnamed.ArticleRequest
import unnamed.GuideKitApi
import unnamed.GuideUrlParser
import unnamed.StringNormalizer
import zendesk.guidekit.android.internal.data.GuideKitRepository

internal class DefaultGuideKit(
    private val repository: GuideKitRepository,
) : GuideKitApi {

    override suspend fun sendArticleStatsView(
        articleId: Long,
        articleRequest: ArticleRequest,
        locale: String,
    ): Result<Unit> {
        val normalizedLocale = StringNormalizer.normalize(locale)
        return repository.sendArticleStatsView(articleId, articleRequest, normalizedLocale)
    }

    override suspend fun getArticle(
        articleId: Long,
        articleRequest: ArticleRequest,
        locale: String,
    ): Result<Article> {
        val normalizedLocale = StringNormalizer.normalize(locale)
        return repository.getArticle(articleId, articleRequest, normalizedLocale)
    }

    override suspend fun isValidGuideUrl(url: String): Boolean {
        // Each call loads the config again, and a failed load makes every URL invalid.
        return repository.getHelpCenterConfig().fold(
            onSuccess = { config ->
                val expectedHost = config.hostMapping
                try {
                    // For example, the path "/hc/en-us/articles/123-title" matches with locale
                    // "en-us" and id 123, but "/hc/en-US/..." fails because the locale part allows
                    // only lowercase letters and hyphens.
                    val parsedUrl = URL(url)

                    // The host must belong to the help center and the path must point to an article
                    parsedUrl.host.equals(expectedHost, ignoreCase = true) &&
                        parsedUrl.path.matches(Regex("/hc/([a-z-]+)/articles/(\\d+)(?:[/-]?.*)?$"))
                } catch (e: MalformedURLException) {
                    false
                }
            },
            onFailure = { false },
        )
    }

    /**
     * Any Exception from the parser becomes a failure, not just parse errors.
     */
    override fun parseUrl(url: String) = try {
        Result.success(GuideUrlParser.parse(url))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
