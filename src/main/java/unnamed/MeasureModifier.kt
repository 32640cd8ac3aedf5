/*
 * Measures the child with the given constraints. It then passes two of the placeable's values, and
 * a PlaceChildLambda holding the placeable, to m.j1.
 */
package unnamed

import androidx.compose.ui.layout.m

class MeasureModifier : androidx.compose.ui.b_2.c(), androidx.compose.ui.node.b_2, LayoutMarker {
    override fun b(measureScope: m, measurable: Measurable, constraints: Long): MeasuredLayout {
        val placeable = measurable.measure(constraints)
        return m.j1(
            measureScope,
            placeable.a_4,
            placeable.b,
            PlaceChildLambda(1, this, placeable)
        )
    }
}
