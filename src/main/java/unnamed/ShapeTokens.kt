/*
 * Fixed style constants for a container's colour, elevation, shape and corner radius.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens

internal object ShapeTokens {
    val containerColor = ColorSchemeKeyTokens.Background
    val containerElevation = Elevations.level
    val containerShape = ShapeKeyTokens.CornerExtraExtraLarge
    val cornerRadius = 24.0f
    /**
     * Same value as cornerRadius, 24.0f.
     */
    val containerCornerRadius = cornerRadius
}
