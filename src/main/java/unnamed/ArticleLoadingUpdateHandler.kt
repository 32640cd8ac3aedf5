/*
 * Runs one of two callbacks chosen by kind. Kind 0 logs a fixed message under the
 * ArticleContentRendering tag. Any other kind clears a node's refresh flag, invalidates its
 * component and returns false.
 */
package unnamed

import zendesk.logger.Logger
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState

class ArticleLoadingUpdateHandler(val kind: Int) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = when (kind) {
    0 -> run {
      p1 as ArticleContentState.ArticleLoadingStatus
      Logger.f("ArticleContentRendering", "onLoadingUpdated == null")
      Unit
    }
    else -> run {
      p1 as TreeNode
      p1 as SemanticsParentNode
p1.needsRefresh = false
ComponentLocator.locate(p1).invalidate()
false
    }
  }}
