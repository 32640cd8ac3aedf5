/*
 * Handles an attachment item by passing the value that a.d builds from it to the c method of the
 * fragment's guide article viewer view model.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment

class GuideArticleClickListener(val fragment: GuideArticleViewerBottomSheetFragment) :
    kotlin.jvm.functions.Function1<AttachmentItem, Unit> {
    override fun invoke(attachmentItem: AttachmentItem) {
        val onGuideArticleClicked =
            zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.a.d(attachmentItem)
        fragment.guideArticleViewerViewModel.c(onGuideArticleClicked)
    }
}
