/*
 * Awaits pagerState.f with targetPage and a spec from AnimationSpecs, then passes focusRequester
 * to d.b after it returns.
 */
package zendesk.ui.android.conversation.carousel

import androidx.compose.foundation.pager.g
import androidx.compose.ui.focus.d
import unnamed.AnimationSpecs

internal suspend fun navigateToCarouselPage(
    pagerState: g,
    targetPage: Int,
    focusRequester: d
) {
    pagerState.f(targetPage, AnimationSpecs.defaultSpec(7, null))
    d.b(focusRequester)
}
