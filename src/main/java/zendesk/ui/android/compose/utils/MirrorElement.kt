/*
 * Supplies one modifier element that creates a MeasureModifier node and leaves existing nodes
 * unchanged on update.
 */
package zendesk.ui.android.compose.utils

import androidx.compose.ui.node.ModifierNodeElement
import unnamed.MeasureModifier

internal data object MirrorElement : ModifierNodeElement<MeasureModifier>() {
    override fun create() = MeasureModifier()

    override fun update(node: MeasureModifier) {
    }
}
