package unnamed

import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

/**
 * FAB dimensions
 */
internal object FabDimens {
    /**
     * The size of the FAB.
     */
    val FabSize = 56.0.dp // 56f
    /**
     * Large corner shape token used for the FAB outline.
     */
    val FabShape = ShapeKeyTokens.CornerLarge
    /**
     * Container size of the FAB.
     */
    val FabContainerSize = FabSize // 56f
}
