/*
 * Describes a style value with a shadow, a color and an alpha. UnspecifiedStyleValue is the
 * singleton that means no value was given. ifUnspecified replaces only that singleton, and
 * mergeWith uses it to decide how two values combine.
 */
package unnamed

interface StyleValue
{
    val shadow: ShadowValue?

    val color: Long

    val alpha: Float

    // The function runs only when this is the UnspecifiedStyleValue object, so a replacement is
    // built only when needed.
    fun ifUnspecified(function: () -> StyleValue): StyleValue
    {
        if (this != UnspecifiedStyleValue)
        {
            return this
        }
        return function.invoke()
    }

    // Both scaled: other's value, with other's scale unless NaN. Only other scaled: other. Only
    // this scaled: this. Neither: other, or LazyCombine(this) when other is unspecified. Example:
    // this scale 2 and other scale NaN gives ScaledValue(other.value, 2).
    fun mergeWith(other: StyleValue): StyleValue
    {
        val otherScaled = other is ScaledValue
        if (otherScaled && this is ScaledValue)
        {
            val scaled = other as ScaledValue
            val otherScale = scaled.scale
            // A NaN scale on the other value falls back to this value's scale
            val scale = if (otherScale.isNaN()) this.scale else otherScale
            return ScaledValue(scaled.value, scale)
        }
        if (otherScaled && this !is ScaledValue)
        {
            return other
        }
        if (!otherScaled && this is ScaledValue)
        {
            return this
        }
        return other.ifUnspecified(LazyCombine(this))
    }

    // Reports NaN alpha, no shadow and the unspecified color.
    object UnspecifiedStyleValue : StyleValue
    {
        override val alpha: Float
            get() = Float.NaN

        override val shadow: ShadowValue?
            get() = null

        override val color: Long
            get()
            {
                val space = ColorLong.UNSPECIFIED_SPACE
                return ColorLong.UNSPECIFIED
            }
    }
}
