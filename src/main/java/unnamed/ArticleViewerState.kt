/*
 * Holds, as one immutable value, what an article viewer renders: the article data and its loading
 * status, colors for its parts, back and share button flags, attachments, and feedback banner
 * options with their visibility flag.
 */
package unnamed

import android.graphics.Color
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState

/**
 * With no arguments every color is Color.TRANSPARENT, the status is IDLE, the flags are false, the
 * attachment list is empty and the nullable fields are null.
 */
data class ArticleViewerState(
    val articleData: ArticleContentState.a? = null,
    val contentState: ArticleContentState.ArticleLoadingStatus = ArticleContentState.ArticleLoadingStatus.IDLE,
    val iconColor: Int = Color.TRANSPARENT,
    val backgroundColor: Int = Color.TRANSPARENT,
    val buttonBackgroundColor: Int = Color.TRANSPARENT,
    val textColor: Int = Color.TRANSPARENT,
    val buttonColor: Int = Color.TRANSPARENT,
    val indicatorColor: Int = Color.TRANSPARENT,
    val showBackButton: Boolean = false,
    val showShareButton: Boolean = false,
    val attachmentList: List<AttachmentItem> = emptyList(),
    val attachmentListTextColor: Int = Color.TRANSPARENT,
    val navigationButtonBackgroundColor: Int = Color.TRANSPARENT,
    val focusedStateBorderColor: Int = Color.TRANSPARENT,
    val feedBackBannerOptions: FeedbackBannerOptions? = null,
    val shouldShowFeedbackBanner: Boolean = false
)
