/*
 * Answers the alignment-line queries of its AlignmentLines base by reading the result of
 * coordinator.c1(), which must be non-null or the !! throws. b turns that result's packed integer
 * position into a packed float offset added to block, while c and d read alignment values from it.
 */
package unnamed

import androidx.compose.ui.node.AlignmentLines
import androidx.compose.ui.node.NodeCoordinator

internal class LookaheadAlignmentLines(alignmentLinesOwner: AlignmentLinesOwner) :
    AlignmentLines(alignmentLinesOwner) {
    override fun b(
        coordinator: NodeCoordinator,
        block: Long
    ): Long {
        return coordinator.c1()!!.let {
            // Turns the packed integer position into a packed float offset before adding it.
            val x = it.x
            // Each 32-bit half is converted on its own: a low half of 0xFFFFFFFE reads as -2 and
            // becomes the bits of -2.0f, and the final mask stops that float's sign extension from
            // overwriting the high half.
            OffsetValue.add(
                ((x shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                    ((x and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL),
                block
            )
        }
    }

    override fun c(coordinator: NodeCoordinator): Map<Combiner, Int> {
        return coordinator.c1()!!.D0().p()
    }

    override fun d(
        coordinator: NodeCoordinator,
        combiner: Combiner
    ): Int {
        return coordinator.c1()!!.V(combiner)
    }
}
