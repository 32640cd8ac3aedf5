/*
 * Stores each LayoutNode passed to i in lazyListState.k, replacing any earlier one.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

class LayoutNodeAttacher(val lazyListState: androidx.compose.foundation.lazy.c) : v58 {
    override fun i(layoutNode: LayoutNode) {
        lazyListState.k = layoutNode
    }
}
