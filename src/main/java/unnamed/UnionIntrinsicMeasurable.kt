/*
 * Each of the four measurement methods passes the same argument to both inputs and returns the
 * larger result. equals and hashCode use both inputs by position, so a ∪ b equals b ∪ a only when
 * a equals b.
 */
package unnamed

import androidx.compose.ui.layout.m
import androidx.compose.ui.unit.LayoutDirection

// Union of two Insets2 values: each measurement is the larger of the two
class UnionIntrinsicMeasurable(
    val first: Insets2,
    val second: Insets2,
) : Insets2 {
    /**
     * For example, minimum widths of 40 and 60 give 60.
     */
    override fun minIntrinsicWidth(height: m, direction: LayoutDirection): Int =
        maxOf(
            first.minIntrinsicWidth(height, direction),
            second.minIntrinsicWidth(height, direction),
        )

    override fun minIntrinsicHeight(width: m, direction: LayoutDirection): Int =
        maxOf(
            first.minIntrinsicHeight(width, direction),
            second.minIntrinsicHeight(width, direction),
        )

    override fun maxIntrinsicWidth(height: m): Int =
        maxOf(
            first.maxIntrinsicWidth(height),
            second.maxIntrinsicWidth(height),
        )

    override fun maxIntrinsicHeight(width: m): Int =
        maxOf(
            first.maxIntrinsicHeight(width),
            second.maxIntrinsicHeight(width),
        )

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is UnionIntrinsicMeasurable) {
            false
        } else {
            // Compares first with first and second with second, never crosswise.
            other.first == first && other.second == second
        }

    override fun hashCode(): Int {
        var result = first.hashCode()
        // Combines both hashes, so unions with equal parts hash alike, as equals requires.
        result = 31 * second.hashCode() + result
        return result
    }

    /**
     * Prints as "(first ∪ second)", using each input's own toString.
     */
    override fun toString(): String = "($first ∪ $second)"
}
