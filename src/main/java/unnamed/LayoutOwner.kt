package unnamed

/**
 * Exposes its [OwnerNode].
 */
interface LayoutOwner : androidx.compose.ui.b_2.b_3 {
    /**
     * Implementations must expose the owner node for the layout.
     */
    val layoutOwner: OwnerNode
}
