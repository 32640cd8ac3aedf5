/*
 * Groups the five packed colors used to paint a context menu (background, text, icons and their
 * disabled variants) as a value compared field by field.
 */
package unnamed

internal class ContextMenuColors(
    val backgroundColor: PackedColor,
    val textColor: PackedColor,
    val iconColor: PackedColor,
    val disabledTextColor: PackedColor,
    val disabledIconColor: PackedColor
) {

    /**
     * Equal only when each of the five colors is equal, which keeps it consistent with hashCode,
     * since hashCode folds the same five fields with multiplier 31 in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextMenuColors) return false

        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (disabledIconColor != other.disabledIconColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + disabledIconColor.hashCode()
        return result
    }

    /**
     * Each field is printed by its own toString.
     */
    override fun toString(): String {
        return "ContextMenuColors(backgroundColor=${backgroundColor.toString()}, " +
            "textColor=${textColor.toString()}, " +
            "iconColor=${iconColor.toString()}, " +
            "disabledTextColor=${disabledTextColor.toString()}, " +
            "disabledIconColor=${disabledIconColor.toString()})"
    }
}
