/*
 * Draws with a LineDrawer on a canvas sized by height; remember reuses the drawer until height or
 * color changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun Spacer(height: Float, color: Color, modifier: androidx.compose.ui.b_2) {
    val onDraw = remember(height, color) { LineDrawer(height, color) }
    CanvasBox(
        androidx.compose.foundation.layout.h.b(modifier.m(androidx.compose.foundation.layout.h.a_4), height),
        onDraw
    )
}
