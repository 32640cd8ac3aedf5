/*
 * Fixed container size, full-corner shape key, spacing and icon size for a component.
 */
package unnamed

import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

internal object ComponentTokens {
    val ContainerSize = 40.0.dp



    val Shape = ShapeKeyTokens.CornerFull



    val Spacing = 8.0.dp



    val IconSize = 24.0.dp
}
