/*
 * Declares four read-only properties, grouped as start and end pairs.
 */
package unnamed

import androidx.compose.ui.layout.b_2
import androidx.compose.ui.layout.x

interface LayoutPairProvider {
    val startLayout: x
    val startMeasurer: b_2
    val endMeasurer: b_2
    val endLayout: x
}
