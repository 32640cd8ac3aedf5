/*
 * Stores a packed color as a StyleValue whose alpha is read from the packed value through
 * PackedColor and whose shadow is always null. Equality compares colors with PackedColor.sameColor
 * rather than comparing the raw Long values.
 */
package unnamed

class ColorStyle(override val value: Long) : StyleValue {
    init {
        // 16L 表示未指定的颜色
        if (value == 16L) {
            InlineErrors.reportIllegalArgument("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.")
        }
    }
    override val alpha: Float get() = PackedColor.alpha(value)
    override val shadow: ShadowValue? get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStyle) return false

        if (!PackedColor.sameColor(value, other.value)) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String {
        // Prints the color through PackedColor.describe instead of the raw Long.
        return "ColorStyle(value=${PackedColor.describe(value)})"
    }
}
