/*
 * Drawing-surface contract covering transforms, clipping, save and restore, layered saves, and
 * drawing of shapes, images and paths, with the paint supplied on each call. Only clipToRect has a
 * body; it spreads a RectBounds into clipRect with clip op 1.
 */
package unnamed

import androidx.compose.ui.graphics.Path

interface PathBuilder {
    fun clipToRect(rect: RectBounds) {
        clipRect(rect.left, rect.top, rect.right, rect.bottom, 1)
    }

    fun translate(dx: Float, dy: Float)

    /**
     * Circle centres, line end points and image offsets and sizes are passed as packed Long values
     * rather than as separate floats.
     */
    fun drawCircle(radius: Float, center: Long, paint: CanvasPaint)

    fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: CanvasPaint,
    )

    fun drawLine(start: Long, end: Long, paint: CanvasPaint)

    fun clipRect(left: Float,
                 top: Float,
                 right: Float,
                 bottom: Float,
                 clipOp: Int,
    )

    fun scale(sx: Float, sy: Float)

    fun save()

    fun drawImageRect(
        image: CanvasImage,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: CanvasPaint,
    )

    fun drawImage(image: CanvasImage, paint: CanvasPaint)

    fun saveLayer(bounds: RectBounds, paint: CanvasPaint)

    fun restore()

    fun enableZ()

    fun disableZ()

    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: CanvasPaint)

    fun clipPath(path: Path)

    fun concat(matrix: FloatArray)

    fun drawPath(path: Path, paint: CanvasPaint)

    fun resetState()
}
