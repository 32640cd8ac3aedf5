/*
 * Layout node that passes loosened constraints to its single measurable and then reports a size
 * clamped back into the incoming constraints. It hands placement to an ioa built from the
 * placeable and the final size. direction is lateinit and must be set before b runs.
 */
package unnamed

import androidx.compose.foundation.layout.Direction
import androidx.compose.ui.layout.m
import androidx.compose.ui.layout.s
import androidx.compose.ui.unit.LayoutDirection

class DirectionalLayoutNode : androidx.compose.ui.b_2.c, androidx.compose.ui.node.b_2 {
    lateinit var direction: Direction
    lateinit var positioner: (vn4, LayoutDirection) -> nn4

    // Not meant to be used: always fails.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(marker: Int) : super()

    override fun b(measureScope: m, measurable: kp5, constraints: Long): mp5 {
        // Only Vertical keeps the incoming ys1.j lower bound and every other direction drops it to
        // 0. The ys1.h and ys1.g upper bounds pass through unchanged.
        val minWidth: Int = if (this.direction == Direction.Vertical) {
            ys1.j(constraints)
        } else {
            0
        }
        // Likewise, only Horizontal keeps the ys1.i lower bound.
        val minHeight: Int = if (this.direction == Direction.Horizontal) {
            ys1.i(constraints)
        } else {
            0
        }
        val placable: s = measurable.S(
            ct1.a(
                minWidth, ys1.h(constraints), minHeight,
                ys1.g(constraints)
            )
        )
        // Clamping restores the dropped minimum, so with bounds 100..300 and an a_4 of 40 the
        // width is 100.
        val width: Int = placable.a_4.coerceIn(
            ys1.j(constraints),
            ys1.h(constraints)
        )
        val height: Int = placable.b.coerceIn(
            ys1.i(constraints),
            ys1.g(constraints)
        )
        return m.j1(
            measureScope,
            width,
            height,
            ioa(this, width, placable, height, measureScope)
        )
    }
}
