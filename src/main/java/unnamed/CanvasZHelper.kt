/*
 * Turns a canvas's Z support on or off from a single boolean flag.
 */
package unnamed

import android.graphics.Canvas

object CanvasZHelper {
    @JvmStatic
    fun setCanvasZ(canvas: Canvas, z: Boolean) {
        if (z) canvas.enableZ() else canvas.disableZ()
    }
}
