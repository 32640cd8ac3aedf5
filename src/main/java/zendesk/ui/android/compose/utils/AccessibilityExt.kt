/*
 * Shows a border around content only after a key event has reached it and while its interaction
 * source reports focus, so focus gained before any key press draws no border. The key handler sets
 * a remembered flag, an effect keyed on focus and that flag recomputes visibility, and the box
 * then applies both paddings, the border and the indication, in that order.
 */
package zendesk.ui.android.compose.utils

import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.Dp

@Composable
internal fun FocusBorder(
    color: Color,
    borderWidth: Dp,
    padding: Dp,
    interactionSource: InteractionSource,
    modifier: Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit
) {
    val isFocused = interactionSource.collectIsFocusedAsState().value
    var hasInteracted by remember { mutableStateOf(false) }
    var shouldShowBorder by remember { mutableStateOf(false) }

    // The flag never resets, so after one key event every later focus shows the border.
    LaunchedEffect(isFocused, hasInteracted) {
        shouldShowBorder = isFocused && hasInteracted
    }

    val borderColor = if (shouldShowBorder) color else Color.Unspecified

    Box(
        modifier = modifier
            .onKeyEvent {
                hasInteracted = true
                // Returning false leaves the event unconsumed, so the content still receives it.
                false
            }
            .padding(paddingValues)
            .padding(padding)
            .border(
                width = borderWidth,
                color = borderColor
            )
            .indication(interactionSource, null)
    ) {
        content()
    }
}
