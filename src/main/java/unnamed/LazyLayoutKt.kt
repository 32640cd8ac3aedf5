/*
 * Composable that holds the latest content lambda in updated state, passes it with both modifiers
 * and the item provider to c, and renders the result through ProvideContent.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.c
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.b_2

@Composable
fun RenderLazyLayout(
    content: () -> Unit,
    layoutModifier: b_2?,
    modifier: LazyLayoutModifier?,
    itemProvider: LazyLayoutItemProvider,
) {
    val currentContent = rememberUpdatedState(content)
    ProvideContent(c(modifier, layoutModifier, itemProvider, currentContent))
}
