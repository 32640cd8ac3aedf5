/*
 * Offers a static helper that drops a RenderNode's recorded display list.
 */
package unnamed

import android.view.RenderNode

class DisplayListDiscarder {
    companion object {
        @JvmStatic
        fun discardRenderNode(node: RenderNode) {
            node.discardDisplayList()
        }
    }
}
