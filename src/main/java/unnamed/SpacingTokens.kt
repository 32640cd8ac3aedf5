/*
 * Fixed design tokens: a container colour key plus small and medium spacings, with small as the
 * default.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.ui.unit.Dp

object SpacingTokens {
    val containerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.PrimaryContainer

    val smallSpacing: Dp = DimensionTokens.small

    val mediumSpacing: Dp = DimensionTokens.medium

    val defaultSpacing: Dp = smallSpacing
}
