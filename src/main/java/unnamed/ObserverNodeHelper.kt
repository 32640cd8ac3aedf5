/*
 * Runs a function while snapshot reads are observed for a modifier node, tracked under the node's
 * owner scope.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ObserverNodeOwnerScope

object ObserverNodeHelper
{
    @JvmStatic
    fun <T> observeSnapshot(node: T, function: () -> Unit) where T : Modifier.Node, T : NodeOwner
    {
        var ownerScope = node.ownerScope
        // The scope is created once and stored on the node, so later calls reuse it.
        if (ownerScope == null)
        {
            ownerScope = ObserverNodeOwnerScope(node)
            node.ownerScope = ownerScope
        }
        val snapshotObserver = ComponentLocator.locate(node).snapshotObserver
        val onChanged = ObserverNodeOwnerScope.OnObserveReadsChanged
        // OnObserveReadsChanged is the callback passed for changes to reads made inside function.
        snapshotObserver.observeReads(ownerScope, onChanged, function)
    }
}
