/*
 * Pairs an annotated string with an offset mapping and compares instances by the value of both
 * fields.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class TransformedText(val text: AnnotatedString, val offsetMapping: OffsetMapping) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformedText) return false
        if (text != other.text) return false
        if (offsetMapping != other.offsetMapping) return false
        return true
    }

    /**
     * Combines the two field hashes with a multiplier of 31, consistent with equals, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransformedText(text=$text, offsetMapping=$offsetMapping)"
    }
}
