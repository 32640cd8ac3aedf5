/*
 * Gives the insets left after taking one set of insets away from another, one side at a time. Each
 * side is the minuend's value minus the subtrahend's, clamped at zero, so a larger subtrahend
 * gives 0 and never a negative size. Left and right pass the layout direction to both operands;
 * top and bottom need only density. Equality, hash and text depend only on the two operands, so
 * instances built from equal operands behave the same as keys.
 */
package unnamed

import androidx.compose.ui.layout.m
import androidx.compose.ui.unit.LayoutDirection

internal class DifferenceMeasurable(
    val minuend: PlatformInsets,
    val subtrahend: EdgeInsets
) : EdgeInsets {
    override fun left(density: m, layoutDirection: LayoutDirection): Int {
        val difference =
            minuend.left(
                density,
                layoutDirection
            ) - subtrahend.left(density, layoutDirection)

        // Example: minuend left 16 and subtrahend left 24 give -8, which is returned as 0. Minuend
        // 24 and subtrahend 16 give 8.
        if (difference < 0) {
            return 0
        }

        return difference
    }

    override fun right(density: m, layoutDirection: LayoutDirection): Int {
        val difference =
            minuend.right(
                density,
                layoutDirection
            ) - subtrahend.right(density, layoutDirection)

        if (difference < 0) {
            return 0
        }

        return difference
    }

    override fun top(density: m): Int {
        val difference =
            minuend.top(density) - subtrahend.top(density)

        if (difference < 0) {
            return 0
        }

        return difference
    }

    override fun bottom(density: m): Int {
        val difference =
            minuend.bottom(density) - subtrahend.bottom(density)

        if (difference < 0) {
            return 0
        }

        return difference
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
        (
            other is DifferenceMeasurable &&
                other.minuend == minuend &&
                other.subtrahend == subtrahend
        )

    override fun hashCode(): Int {
        val minuendHash = minuend.hashCode()
        // The operands are combined in order with factor 31, so swapping them generally changes
        // the hash. This matches equals, which also depends on order.
        val multiplier = minuendHash * 31
        val subtrahendHash = subtrahend.hashCode()

        return multiplier + subtrahendHash
    }

    override fun toString(): String = "($minuend - $subtrahend)"
}
