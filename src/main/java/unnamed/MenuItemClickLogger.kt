/*
 * Fallback article-header menu handler that ignores the clicked button name and only writes a
 * fixed log line through Logger.f.
 */
package unnamed

import zendesk.logger.Logger
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState

public class MenuItemClickLogger : (ArticleHeaderState.ButtonName) -> Unit {
    override fun invoke(buttonName: ArticleHeaderState.ButtonName) {
        Logger.f("ArticleViewerRendering", "onMenuItemClicked == null")
    }
}
