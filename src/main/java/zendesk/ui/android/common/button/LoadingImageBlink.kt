/*
 * Flips a shared boolean state every second until the calling coroutine is cancelled.
 */
package zendesk.ui.android.common.button

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.loadingImageBlink(
    atEnd: MutableState<Boolean>,
) {
    while (isActive) {
        // Reverses the animation.
        atEnd.value = !atEnd.value
        // Cancellation during this delay also ends the loop.
        delay(1000L)
    }
}
