/*
 * Wraps a ProgressRange, with current and steps fixed at 0, so equality and hashing depend on
 * range alone.
 */
package unnamed

class ProgressBarRangeInfo(
    val range: ProgressRange
) {
    init {
        require(!0.0f.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ProgressBarRangeInfo && range == other.range) {
            return true
        }
        return false
    }

    /**
     * 0.0f.hashCode() is 0, so this equals range.hashCode() * 31.
     */
    override fun hashCode(): Int = (range.hashCode() + 0.0f.hashCode() * 31) * 31

    override fun toString(): String = "ProgressBarRangeInfo(current=0.0, range=$range, steps=0)"

    companion object {
        val DEFAULT: ProgressBarRangeInfo = ProgressBarRangeInfo(
            ProgressRange()
        )
    }
}
