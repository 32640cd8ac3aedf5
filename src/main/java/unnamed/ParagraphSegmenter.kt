/*
 * Finds paragraph ranges in text. getStartOffset returns the next paragraph at or after an offset,
 * and getEndOffset returns the paragraph ending at or before it; both go through setRange, or
 * return null when there is none. A paragraph end is any position that follows a non-newline
 * character and is either at the text end or before a newline, as isEndOfLine checks.
 */
package unnamed

public class ParagraphSegmenter : TextSpan() {
    public override fun getStartOffset(v: Int): IntArray? {
        var v = v
        val textLength = text.length
        if (textLength <= 0 || v >= textLength) {
            return null
        }
        if (v < 0) {
            v = 0
        }
        // Skip line breaks up to the start of the next paragraph.
        var v1: Int
        v1 = v
        while (v1 < textLength && text
                .get(v1) == '\n' && (text.get(v1) == '\n' || v1 != 0 && text
                .get(v1 - 1) != '\n')
        ) {
            v1++
        }
        if (v1 < textLength) {
            var v2: Int
            // Scans forward from the paragraph's first character to its end. For "ab\n\ncd" from
            // offset 2, the newlines are skipped to 4 and the range is 4 to 6.
            v2 = v1 + 1
            while (v2 < textLength && !isEndOfLine(v2)) {
                v2++
            }
            return setRange(v1, v2)
        }
        return null
    }

    public override fun getEndOffset(v: Int): IntArray? {
        var v = v
        val textLength = text.length
        if (textLength <= 0 || v <= 0) {
            return null
        }
        if (v > textLength) {
            v = textLength
        }
        // Steps back over newlines that do not end a paragraph. For "ab\n\ncd" from 4, it backs up
        // through 3 to 2, which is an end, and the later walk gives the range 0 to 2.
        while (v > 0 && text.get(v - 1) == '\n' && !isEndOfLine(v)) {
            --v
        }
        if (v > 0) {
            // Walk back to the start of this paragraph.
            var v2: Int
            v2 = v - 1
            while (v2 > 0 && (text.get(v2) == '\n' || v2 != 0 && text
                    .get(v2 - 1) != '\n')
            ) {
                --v2
            }
            return setRange(v2, v)
        }
        return null
    }

    public fun isEndOfLine(v: Int): Boolean {
        return v > 0 && text.get(v - 1) != '\n' && (v == text.length || text
            .get(v) == '\n')
    }

    public companion object {
        /**
         * Starts null; callers must assign it before using it.
         */
        @JvmField
        public var instance: ParagraphSegmenter? = null
    }
}
