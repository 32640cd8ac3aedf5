/*
 * Declares a node that exposes layout modifier information and a method to place a given target
 * with a float offset, on top of LayoutDirectionSource.
 */
package unnamed

interface LayoutModifierNode : LayoutDirectionSource {

    val layoutModifier: LayoutModifierInfo

    fun placeWithOffset(target: androidx.compose.ui.layout.t, offset: Float)
}
