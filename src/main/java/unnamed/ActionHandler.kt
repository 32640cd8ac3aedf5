/*
 * Turns two unrelated callbacks into one Function1, chosen by kind. Kind 0 casts the receiver to a
 * TextFieldSelectionManager and the argument to an OffsetValue, then calls the manager's r().
 * Every other kind casts the receiver to the guide article bottom sheet fragment and reacts to the
 * header button that was pressed. If the receiver or argument has the wrong type for its kind, the
 * cast throws ClassCastException.
 */
package unnamed

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState

class ActionHandler(
    private val receiver: Any,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?): Unit {
        when (kind) {
            0 -> {
                val manager = receiver as TextFieldSelectionManager
                val offset = p as OffsetValue
                manager.r()
            }

            else -> {
                val fragment = receiver as GuideArticleViewerBottomSheetFragment
                val name = p as ArticleHeaderState.ButtonName
                // CLOSE calls the fragment's l() directly, while BACK and SHARE each pass a
                // different fixed object to the view model's c().
                when (name) {
                    ArticleHeaderState.ButtonName.CLOSE -> fragment.l()
                    ArticleHeaderState.ButtonName.BACK -> fragment.guideArticleViewerViewModel.c(zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.a.a_2.a)
                    ArticleHeaderState.ButtonName.SHARE -> fragment.guideArticleViewerViewModel.c(zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.a.g.a)
                }
            }
        }
    }
}
