/*
 * Exposes a modifier node, with attach and detach hooks that do nothing by default.
 */
package unnamed

import androidx.compose.ui.Modifier

interface ModifierNodeCallbacks {
    val nodeCoordinator: Modifier.Node

    fun onAttach() {}

    fun onDetach() {}
}
