/*
 * Exposes a fixed set of named colors, most copied straight from BaseColors and the rest taken
 * from another entry of this palette.
 */
package unnamed

object ColorPalette {
    val primary = BaseColors.primary
    val onPrimary = BaseColors.onPrimary
    val primaryContainer = BaseColors.primaryContainer
    val onPrimaryContainer = BaseColors.onPrimaryContainer
    val secondary = BaseColors.secondary
    val onSecondary = BaseColors.onSecondary
    val secondaryContainer = BaseColors.secondaryContainer
    val onSecondaryContainer = BaseColors.onSecondaryContainer
    val tertiary = BaseColors.tertiary
    val onTertiary = BaseColors.onTertiary
    val tertiaryContainer = BaseColors.tertiaryContainer
    /**
     * Entries defined from another entry depend on declaration order: object properties initialize
     * top to bottom, so the source entry must stay above the one that reads it, or the reader gets
     * an uninitialized value.
     */
    val onTertiaryContainer = tertiaryContainer
    val background = BaseColors.background
    val onBackground = BaseColors.onBackground
    val surface = BaseColors.surface
    val onSurface = surface
    val surfaceVariant = BaseColors.surfaceVariant
    val onSurfaceVariant = secondaryContainer
    val outline = BaseColors.outline
    val inverseOnSurface = BaseColors.inverseOnSurface
    val error = BaseColors.error
    val onError = error
    val errorContainer = BaseColors.errorContainer
    val onErrorContainer = BaseColors.onErrorContainer
    val inversePrimary = BaseColors.inversePrimary
    val inverseSurface = BaseColors.inverseSurface
    val surfaceTint = BaseColors.surfaceTint
    val outlineVariant = surfaceTint
    val scrim = secondary
    val surfaceContainer = BaseColors.surfaceContainer
    val surfaceBright = BaseColors.surfaceBright
    val surfaceDim = BaseColors.surfaceDim
    val surfaceContainerLow = surfaceDim
    val surfaceContainerHigh = BaseColors.surfaceContainerHigh
    val surfaceContainerHighest = primary
    /**
     * Two aliases chain here: surfaceContainerLowest takes surfaceContainerHighest, which takes
     * primary, so all three resolve to BaseColors.primary.
     */
    val surfaceContainerLowest = surfaceContainerHighest
    val shadow = BaseColors.shadow
    val divider = BaseColors.divider
    val hover = BaseColors.hover
    val pressed = BaseColors.pressed
    val focus = BaseColors.focus
    val disabled = BaseColors.disabled
    val selected = BaseColors.selected
    val visited = BaseColors.visited
    val link = BaseColors.link
    /**
     * highlight follows link, so changing BaseColors.link changes both.
     */
    val highlight = link
    val border = BaseColors.border
}
