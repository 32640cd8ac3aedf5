/*
 * Measures how far the direction from origin to a point on path lies from a target angle.
 */
package unnamed

import kotlin.math.abs

class ProximityCalculator(
    path: Path2,
    origin: Origin, originOffset: Float,
    radius: Float,
) {
    @JvmField val path = path
    @JvmField val origin = origin
    @JvmField val originOffset = originOffset
    @JvmField val radius = radius

    /**
     * Turns the point at fraction info into an angle around origin, shifts it by originOffset,
     * wraps it to one full turn and returns its absolute difference from radius.
     */
    fun distanceAt(info: Float): Float {
        val fraction = info
        val point = path.pointAt(fraction)
        val angle = AngleMath.angleOf(OffsetCodec.x(point) - origin.x, OffsetCodec.y(point) - origin.y)
        val normalizedAngle = AngleMath.wrap(angle - originOffset, AngleMath.fullTurn)
        return abs(normalizedAngle - radius)
    }
}
