/*
 * Turns pending bullet marks in an Editable into styled bullets. addBulletMark puts an empty
 * BulletMarkSpan at the end of the text. updateBulletLevel later replaces the last mark returned
 * by getSpans with a BulletStyleSpan of the given level, covering the text from the mark to the
 * end. Both first make sure the text ends in a newline.
 */
package unnamed

import android.text.Editable
import android.text.Spannable

class BulletListEditor : ListStyleHandler {
  override fun updateBulletLevel(
    editable: Editable,
    level: Int
  ) {
    if (editable.length > 0 && editable.last() != '\n') {
      editable.append("\n")
    }

    val spans = editable.getSpans(0, editable.length, BulletMarkSpan::class.java)
      .lastOrNull() ?: return

    val bullet = BulletStyleSpan(level, "\u2022")
    val start = editable.getSpanStart(spans)
    editable.removeSpan(spans)
    // An empty range means nothing follows the mark, so the mark is removed and no bullet is
    // added.
    if (start == editable.length) {
      return
    }
    editable.setSpan(bullet, start, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  }

  override fun addBulletMark(editable: Editable) {
    if (editable.length > 0 && editable.last() != '\n') {
      editable.append("\n")
    }
    val bullet = BulletMarkSpan()
    val offset = editable.length
    editable.setSpan(bullet, offset, offset, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  }
}
