package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.b_2

fun Path.hitTestPath(x: Float, y: Float): Boolean {
    // Cursor is a small square 0.01 wide
    val cursor = Bounds(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)
    // Create a path representation of the cursor
    val ra = b_2.a()
    // The 0.01-wide square around the point is used as a path so the test can reuse path
    // combination instead of a point-in-path check.
    ra.q(cursor, Path.Direction.CounterClockwise)
    // Combine this path with the cursor and check whether the result is empty
    val rb = b_2.a()
    // A non-empty combined path means the cursor square overlaps this path.
    rb.r(this, ra, 1)
    val isEmpty = rb.a_4.isEmpty
    //Cleanup
    rb.reset()
    ra.reset()
    return !isEmpty
}

fun isPointInEllipse(px: Float, py: Float, cx: Float, cy: Float, packedSize: Long): Boolean {
    val x = px - cx
    val y = py - cy
    // packedSize holds the two radii as packed float bits
    val rx = Float.fromBits((packedSize shr 32).toInt())
    // The high 32 bits hold rx and the low 32 bits hold ry; with rx = 2, ry = 1 and the offset (2,
    // 0), 4/4 + 0 = 1, so boundary points count as inside.
    val ry = Float.fromBits((packedSize and 0xffffffffL).toInt())
    return x * x / (rx * rx) + y * y / (ry * ry) <= 1f
}
