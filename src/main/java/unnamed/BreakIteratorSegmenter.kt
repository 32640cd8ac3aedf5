/*
 * Finds the segment of text around an offset using impl, which must be assigned before either
 * lookup; getStartOffset moves forward to a boundary and pairs it with the next one, getEndOffset
 * moves back and pairs it with the previous one, and both return null on empty text or when no
 * boundary remains.
 */
package unnamed

import java.text.BreakIterator

/**
 * The [TextSpan] for segmentation by using a [BreakIterator].
 */
class BreakIteratorSegmenter : TextSpan() {
    lateinit var impl: BreakIterator

    override fun getStartOffset(offset: Int): IntArray? {
        val length = text.length
        if (length <= 0) {
            return null
        }

        if (offset >= length) {
            return null
        }

        var start = if (offset < 0) {
            0
        } else {
            offset
        }

        // With boundaries at 0, 5 and 11, offset 3 advances to 5 and the range is 5 to 11; a
        // negative offset starts the search at 0.
        while (!impl.isBoundary(start)) {
            start = impl.following(start)
            if (start == BreakIterator.DONE) {
                return null
            }
        }

        val end = impl.following(start)
        return if (end == BreakIterator.DONE) {
            null
        } else {
            setRange(start, end)
        }
    }

    override fun getEndOffset(offset: Int): IntArray? {
        val length = text.length
        if (length <= 0) {
            return null
        }

        if (offset <= 0) {
            return null
        }

        var end = if (offset > length) {
            length
        } else {
            offset
        }

        // With the same boundaries, offset 8 moves back to 5 and the range is 0 to 5; an offset
        // past the end is clamped to the text length.
        while (!impl.isBoundary(end)) {
            end = impl.preceding(end)
            if (end == BreakIterator.DONE) {
                return null
            }
        }

        val start = impl.preceding(end)
        return if (start == BreakIterator.DONE) {
            null
        } else {
            setRange(start, end)
        }
    }

    companion object {
        var cachedInstance: BreakIteratorSegmenter? = null
    }
}
