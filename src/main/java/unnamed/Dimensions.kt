/*
 * Shared layout constants for Compose UI, given as dp sizes and sp text sizes, plus a default
 * shape token and a default data source handler.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimensions {
    val cornerRadius = 12.dp

    val padding = 8.dp

    val gap = 8.dp

    val iconSize = 24.dp

    val borderWidth = 1.dp

    val textStyle = ShapeToken.DEFAULT

    val avatarSize = 112.dp

    val maxWidth = 280.dp

    val minHeight = 48.dp

    val titleSize = 14.sp

    val subtitleSize = 20.sp

    /**
     * A plain count of lines, not a dp or sp dimension.
     */
    val maxLines = 5

    val spacing = 4.dp

    val letterSpacing = 0.1.sp

    val shape: LayoutSpec.DataSourceHandler = LayoutSpecDefaults.instance.defaultHandler

    val strokeWidth = 3.dp
}
