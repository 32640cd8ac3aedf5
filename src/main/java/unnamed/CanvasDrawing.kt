/*
 * Canvas extension wrappers that pass glyph and nine-patch drawing calls straight to Canvas
 * methods; the two nine-patch variants differ only in taking integer Rect or float RectF bounds.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.fonts.Font

fun Canvas.drawGlyphs(
  glyphIds: IntArray,
  glyphIndex: Int,
  positions: FloatArray,
  positionIndex: Int,
  glyphCount: Int,
  font: Font,
  paint: Paint,
) {
  // Kotlin resolves a member over an extension with the same signature, so this reaches Canvas's
  // own drawGlyphs, not this function.
  drawGlyphs(
    glyphIds, glyphIndex, positions, positionIndex, glyphCount, font, paint
  )
}

fun Canvas.drawNinePatch(
  patch: NinePatch, rect: Rect, paint: Paint?,
) {
  drawPatch(patch, rect, paint)
}

fun Canvas.drawNinePatchF(
  patch: NinePatch, rectF: RectF, paint: Paint?,
) {
  drawPatch(patch, rectF, paint)
}
