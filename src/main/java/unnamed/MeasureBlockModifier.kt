/*
 * A layout modifier node whose measure step runs the lambda held in measureBlock with the scope,
 * measurable and constraints it receives. measureBlock is lateinit, so it must be assigned before
 * the first measure pass or the access throws. The Int constructor ignores its argument.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

internal class MeasureBlockModifier : Modifier.Node, LayoutModifierNode {
    lateinit var measureBlock: (MeasureScope, Measurable, Constraints) -> MeasureResult

    // Always fails.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(marker: Int) : super()

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        return measureBlock(this, measurable, constraints)
    }

    override fun toString(): String {
        return "LayoutModifierImpl(measureBlock=$measureBlock)"
    }
}
