/*
 * Passes each layout node it receives, null included, to setValue on the pager's x field.
 */
package unnamed

import androidx.compose.foundation.pager.g
import androidx.compose.ui.node.LayoutNode

class PagerLayoutNodeCallback(val pager: g) : LayoutNodeCallback {
    override fun onLayoutNode(node: LayoutNode?) {
        pager.x.setValue(node);
    }
}
