/*
 * Holds three color ints for an article feedback banner and gives it value semantics: two states
 * are equal when all three colors match, and hashCode and toString follow the same fields plus a
 * fixed null options slot.
 */
package unnamed

internal class ArticleFeedbackBannerState(
    val textColor: Int, val backgroundColor: Int, val buttonColor: Int
) {
    override fun equals(other: Any?): Boolean {
        val thisObj = this
        val otherObj = other

        if (thisObj === otherObj) return true
        if (otherObj !is ArticleFeedbackBannerState) return false

        if (thisObj.textColor != otherObj.textColor) return false
        if (thisObj.backgroundColor != otherObj.backgroundColor) return false
        if (thisObj.buttonColor != otherObj.buttonColor) return false
        if (null != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the colors with multiplier 31 in declaration order, so equal states always hash
        // alike; colors 1, 2, 3 give ((1*31+2)*31+3)*31 = 31806.
        var result = textColor.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + buttonColor.hashCode()
        // options is always null and hashes to 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "ArticleFeedbackBannerState(textColor=$textColor, " +
            "backgroundColor=$backgroundColor, " +
            "buttonColor=$buttonColor, " +
            "options=null)"
    }
}
