package unnamed

import androidx.compose.ui.layout.s

/**
 * Sets the pixel position for each placeable as we stack them relative to the top left corner.
 */
class ChildrenLayoutAction(
    @JvmField val children: ArrayList<s>,
) : (s.a) -> Unit {
    override fun invoke(scope: s.a) {
        // Each child sits directly below the previous one, at x 0, offset by the summed heights.
        var yPosition = 0
        children.forEach { childHeaderRowPlaceable ->
            s.a.u(scope, childHeaderRowPlaceable, 0, yPosition)
            yPosition += childHeaderRowPlaceable.b
        }
    }
}
