/*
 * Layout modifier node that insets its single child by the padding in paddingValues. It resolves
 * the four sides for the current layout direction and rejects negative values. It then measures
 * the child in constraints shrunk by the total padding and sizes itself to the child plus padding,
 * clamped to the incoming constraints. The child is placed offset by the start and top padding.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

class PaddingNode : Modifier.Node(), LayoutModifierNode {
    /**
     * Must be assigned before the first measure pass; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paddingValues: ContentParams

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val start = paddingValues.calculateStartPadding(layoutDirection)
        val top = paddingValues.calculateTopPadding()
        val end = paddingValues.calculateEndPadding(layoutDirection)
        val bottom = paddingValues.calculateBottomPadding()

        require(
            start >= 0.dp && top >= 0.dp && end >= 0.dp && bottom >= 0.dp,
        ) { "Padding must be non-negative" }

        // Sides are rounded separately and then summed, e.g. 4.dp start and 4.dp end at density 2
        // give 8 + 8 = 16 px.
        val horizontal = start.roundToPx() + end.roundToPx()
        val vertical = top.roundToPx() + bottom.roundToPx()

        // Negative offsets reduce both minimum and maximum by the padding, so child plus padding
        // fits inside the original bounds.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))
        // Clamping covers the case where the padding alone exceeds the bounds: with maxWidth 10
        // and 16 px of horizontal padding, the reported width is limited to 10.
        return layout(
            constraints.constrainWidth(placeable.width + horizontal),
            constraints.constrainHeight(placeable.height + vertical),
            placementBlock = PaddingPlacement(start.roundToPx(), top.roundToPx(), placeable),
        )
    }
}
