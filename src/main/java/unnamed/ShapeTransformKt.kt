/*
 * Maps a shape's origin and each of its points through an Android Matrix and returns a new shape
 * with the points in their original order.
 */
package unnamed

import android.graphics.Matrix

fun TransformableShape.transformShape(matrix: Matrix): TransformableShape {
    // This scratch buffer is reused for every point because mapPoints overwrites it in place; for
    // example, a translate(10, 5) matrix maps (1, 2) to (11, 7).
    val f = FloatArray(2)
    val transform = object : PackedPoint.Transform {
        override fun transform(x: Float, y: Float): Long {
            f[0] = x
            f[1] = y
            matrix.mapPoints(f)
            return PackedPoint.pack(f[0], f[1])
        }
    }

    val origin = PackedPoint.pack(x, y)
    val transformedOrigin = origin.transform(transform)
    return TransformableShape(
        points = buildList {
            for (i in points.indices) {
                add(points[i].transform(transform))
            }
        },
        x = transformedOrigin.getX(),
        y = transformedOrigin.getY(),
    )
}
