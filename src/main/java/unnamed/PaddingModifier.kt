/*
 * A Compose layout node that insets its child by four dp paddings. It shrinks the incoming
 * constraints by the total padding and measures the child. It then reports the child's size plus
 * padding, clamped to the constraints, and places the child offset by start and top. The enabled
 * flag chooses placeRelative, which mirrors x in right-to-left layouts, or place.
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

public class PaddingModifier : Modifier.Node(), LayoutModifierNode {
    public var start = 0.dp;

    public var top = 0.dp;

    public var end = 0.dp;

    public var bottom = 0.dp;

    public var enabled = false;

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val horizontal = start.roundToPx() + end.roundToPx();
        val vertical = top.roundToPx() + bottom.roundToPx();
        // Negative offsets subtract the padding from the min and max bounds, floored at zero. For
        // example, a max width of 100 with horizontal padding of 24 leaves the child at most 76.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical));
        // Clamping means the reported width never exceeds the parent's max, even when child plus
        // padding would.
        val width = constraints.constrainWidth(placeable.width + horizontal);
        val height = constraints.constrainHeight(placeable.height + vertical);
        return layout(width, height) {
            // Shift the content by the leading and top padding.
            if (this@PaddingModifier.enabled) {
                placeable.placeRelative(this@PaddingModifier.start.roundToPx(), this@PaddingModifier.top.roundToPx());
            } else {
                placeable.place(this@PaddingModifier.start.roundToPx(), this@PaddingModifier.top.roundToPx());
            }
        };
    }
}
