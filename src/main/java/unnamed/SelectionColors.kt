/*
 * Holds two selection colors and compares instances by both of them.
 */
package unnamed

class SelectionColors(
    val selectionHandleColor: Color,
    val selectionBackgroundColor: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionColors) return false
        if (selectionHandleColor != other.selectionHandleColor) return false
        if (selectionBackgroundColor != other.selectionBackgroundColor) return false
        return true
    }

    /**
     * Mixes both hashes with multiplier 31, which matches equals checking exactly these two
     * fields.
     */
    override fun hashCode(): Int {
        var result = selectionHandleColor.hashCode()
        result = 31 * result + selectionBackgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionColors(selectionHandleColor=$selectionHandleColor, selectionBackgroundColor=$selectionBackgroundColor)"
    }
}
