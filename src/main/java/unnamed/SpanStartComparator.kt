/*
 * Orders text spans by their start offset in the given Spanned, so a span not attached to it, with
 * start -1, sorts first.
 */
package unnamed

import android.text.Spanned

class SpanStartComparator<in T : Any?>(
    val spanned: Spanned
) : Comparator<TextSpan> {
    override fun compare(first: TextSpan, second: TextSpan): Int =
        compareValues(spanned.getSpanStart(first), spanned.getSpanStart(second))
}
