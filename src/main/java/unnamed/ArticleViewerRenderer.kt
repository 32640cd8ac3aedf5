/*
 * Wraps an incoming ArticleViewerRendering into a builder, installs an ArticleViewerCallback
 * around the menu item listener, copies two handlers from the fragment, and returns a newly built
 * rendering.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment

public class ArticleViewerRenderer(
    public val fragment: GuideArticleViewerBottomSheetFragment,
    public val menuItemListener: zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.e.c
) : Function1<ArticleViewerRendering, ArticleViewerRendering> {
    override fun invoke(articleViewerRendering: ArticleViewerRendering): ArticleViewerRendering {
        val builder = articleViewerRendering.toBuilder()
        builder.setCallback(
            ArticleViewerCallback(
                menuItemListener,
                0
            )
        )
        // Both handlers are read from the fragment on each invoke, so later changes to its J and K
        // fields apply to the next rendering.
        builder.onMenuItemClicked = this.fragment.J
        builder.shouldOverrideUrl = this.fragment.K
        return ArticleViewerRendering(builder)
    }
}
