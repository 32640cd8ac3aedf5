/*
 * Builds a GuideArticleViewerViewModel from the held guideKit and messagingEventDispatcher. Its
 * saved state is scoped to the given bottom-sheet fragment and defaultArgs.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerViewModel

internal class GuideArticleViewerViewModelFactory constructor(
    val guideKit: GuideKitApi,
    val messagingEventDispatcher: ConversationEventDispatcher,
    owner: GuideArticleViewerBottomSheetFragment,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The key, modelClass and handle are all ignored, so the requested class is never checked and
     * the result is always a GuideArticleViewerViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = GuideArticleViewerViewModel(guideKit, messagingEventDispatcher) as T
}
