/*
 * Wraps Canvas methods that exist only on newer API levels in static forwarding methods, each
 * passing its arguments through unchanged. These cover Z ordering, long colors, blend modes,
 * double round rects, render nodes and measured text runs. @DoNotInline keeps each call in its own
 * method, so a caller can guard it with an API level check without the newer Canvas method being
 * resolved in the caller.
 */
package unnamed

import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.RenderNode
import android.graphics.text.MeasuredText
import androidx.annotation.DoNotInline

object CanvasCompat {
    @JvmStatic
    @DoNotInline
    fun enableZ(canvas: android.graphics.Canvas) {
        // Must be paired with disableZ around the drawing that should use Z ordering.
        canvas.enableZ();
    }

    @JvmStatic
    @DoNotInline
    fun disableZ(canvas: android.graphics.Canvas) {
        canvas.disableZ();
    }

    @JvmStatic
    @DoNotInline
    fun drawColor(canvas: android.graphics.Canvas, color: Int, blendMode: BlendMode) {
        // Takes an int ARGB color and combines it with the canvas contents through the given
        // BlendMode.
        canvas.drawColor(color, blendMode);
    }

    @JvmStatic
    @DoNotInline
    fun drawColor(canvas: android.graphics.Canvas, color: Long) {
        // The Long is a packed android.graphics.Color value that carries its color space, unlike
        // an int ARGB color.
        canvas.drawColor(color);
    }

    @JvmStatic
    @DoNotInline
    fun drawColor(canvas: android.graphics.Canvas, color: Long, blendMode: BlendMode) {
        canvas.drawColor(color, blendMode);
    }

    @JvmStatic
    @DoNotInline
    fun drawDoubleRoundRect(
        canvas: android.graphics.Canvas,
        outer: RectF,
        outerRx: Float,
        outerRy: Float,
        inner: RectF,
        innerRx: Float,
        innerRy: Float,
        paint: Paint
    ) {
        // Fills the ring between the outer and inner rounded rectangles, each having its own x and
        // y corner radius.
        canvas.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint);
    }

    @JvmStatic
    @DoNotInline
    fun drawDoubleRoundRect(
        canvas: android.graphics.Canvas,
        outer: RectF,
        outerRadii: FloatArray,
        inner: RectF,
        radii: FloatArray,
        paint: Paint
    ) {
        // Each radii array holds 8 values, an x and a y radius for each of the four corners.
        canvas.drawDoubleRoundRect(outer, outerRadii, inner, radii, paint);
    }

    @JvmStatic
    @DoNotInline
    fun drawRenderNode(canvas: android.graphics.Canvas, renderNode: RenderNode) {
        canvas.drawRenderNode(renderNode);
    }

    @JvmStatic
    @DoNotInline
    fun drawTextRun(
        canvas: android.graphics.Canvas,
        text: MeasuredText,
        start: Int,
        end: Int,
        contextStart: Int,
        contextEnd: Int,
        x: Float,
        y: Float,
        isRtl: Boolean,
        paint: Paint
    ) {
        // start to end is the range drawn, contextStart to contextEnd is the wider range used for
        // shaping, and isRtl sets the run direction.
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }
}
