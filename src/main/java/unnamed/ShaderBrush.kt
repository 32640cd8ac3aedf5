/*
 * Paints with a shader that subclasses build for a given size, and caches it so applyTo calls
 * createShader only when the size changes or nothing is cached yet. An unspecified size drops the
 * cache and clears the paint's shader. Otherwise the cached shader, an unspecified color and the
 * given alpha are written to the paint, each only when it differs.
 */
package unnamed

import android.graphics.Shader

abstract class ShaderBrush : ShadowValue() {
    /**
     * Cached holder of the last created shader
     */
    private var paint: ShaderHolder? = null

    /**
     * Last queried size, the Shader will be recreated if the target size changes
     */
    private var size: Long = 9205357640488583168L

    abstract fun createShader(size: Long): Shader

    final override fun applyTo(alpha: Float, size: Long, p: PaintHolder) {
        var maybeNullPaint = paint
        if (maybeNullPaint == null || !Size.isSameSize(this.size, size)) {
            if (Size.isUnspecified(size)) {
                paint = null
                this.size = 9205357640488583168L
                maybeNullPaint = null
            } else {
                maybeNullPaint = paint
                if (maybeNullPaint == null) {
                    maybeNullPaint = ShaderHolder()
                    paint = maybeNullPaint
                }
                // Reuses the existing holder, replacing only its shader.
                maybeNullPaint.shader = createShader(size)
                paint = maybeNullPaint
                this.size = size
            }
        }
        if (!ColorLong.isSameColor(p.color,ColorLong.Unspecified)) {
            p.color=ColorLong.Unspecified
        }
        if (p.shader != maybeNullPaint?.shader) {
            p.shader = maybeNullPaint?.shader
        }
        if (p.alpha != alpha) {
            p.alpha = alpha
        }
    }
}
