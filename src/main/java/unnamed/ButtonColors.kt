/*
 * Holds four button colors with value equality, so two instances holding the same colors compare
 * equal and hash alike.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class ButtonColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val accent: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ButtonColors) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        if (accent != other.accent) return false
        return true
    }

    override fun hashCode(): Int {
        // The four color hashes are folded in declaration order with multiplier 31, covering
        // exactly the fields that equals compares.
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + accent.hashCode()
        return result
    }
}
