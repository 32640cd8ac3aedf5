/*
 * Models a corner at mid between start and end and builds cubic segments from packed offsets. The
 * init block derives unit tangents from mid toward start and toward end, then sets a threshold
 * from their angle and inputScale. interpolateValue uses that threshold and getUpperBound to map a
 * value to 0, to a linear ramp, or to outputScale. buildPath uses no instance state and works only
 * on its arguments.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 根据起点、中点、终点的方向计算阈值和插值，并构建三次曲线段。
 * 偏移量以打包后的 Long 表示。
 */
class FlingCurveSolver(
    val start: Long,
    val mid: Long,
    val end: Long,
    debugConfig: DebugConfig?
) {
    val startTangent: Long

    val endTangent: Long
    val threshold: Float
    val inputScale: Float
    val outputScale: Float

    var currentOffset: Long = OffsetValue.of(0f, 0f)

    init {
        startTangent = OffsetMath.normalize(OffsetMath.minus(start, mid))
        endTangent = OffsetMath.normalize(OffsetMath.minus(end, mid))
        // A null debugConfig leaves both scales at 0, which also forces the threshold to 0.
        inputScale = debugConfig?.inputScale ?: 0f
        outputScale = debugConfig?.outputScale ?: 0f
        val cosTheta = OffsetMath.dot(startTangent, endTangent)
        // Example: perpendicular tangents give cosTheta 0 and sinTheta 1, so the threshold equals
        // inputScale. Opposite tangents give sinTheta 0, so the threshold is 0. If rounding pushes
        // cosTheta past ±1, sqrt returns NaN, the comparison fails, and the threshold is also 0.
        val sinTheta = sqrt(1f - cosTheta * cosTheta)

        // 两个方向几乎共线时阈值为 0
        threshold = if (sinTheta > 0.001) inputScale * (1 + cosTheta) / sinTheta else 0f
    }

    /**
     * 超过阈值后按比例线性映射到 [outputScale]，超过上界时取 [outputScale]。
     */
    fun interpolateValue(v: Float): Float {
        // Example: threshold 10 and outputScale 0.5 give an upper bound of 15. Then 12.5 maps to
        // 2.5 * 0.5 / 5 = 0.25, 20 maps to 0.5, and 8 maps to 0. When the threshold is 0 the bound
        // is also 0, so the ramp branch never runs and any positive value returns outputScale.
        return when {
            v > getUpperBound() -> {
                outputScale
            }
            v > threshold -> {
                (v - threshold) * outputScale / (getUpperBound() - threshold)
            }
            else -> {
                0f
            }
        }
    }

    /**
     * Because the bound is the threshold scaled by 1 + outputScale, the ramp width grows with both
     * values.
     */
    fun getUpperBound(): Float {
        return threshold * (1 + outputScale)
    }

    companion object {
        /**
         * 计算三次曲线的起点、两个控制点和终点。
         */
        @JvmStatic
        fun buildPath(
            tangentLength: Float,
            fraction: Float,
            origin: Long,
            target: Long,
            control: Long,
            controlPartner: Long,
            end: Long,
            endLength: Float
        ): CubicSegment {
            // curveStart lies on the ray from origin toward target, at a distance of tangentLength
            // times 1 + fraction.
            val direction = OffsetMath.normalize(OffsetMath.minus(target, origin))
            val curveStart = OffsetMath.plus(
                origin,
                OffsetMath.times(1 + fraction, OffsetMath.times(tangentLength, direction))
            )
            // As fraction goes from 0 to 1, blended is lerped from control toward the halved sum
            // of control and controlPartner.
            val midpoint = OffsetMath.divide(2.0f, OffsetMath.plus(control, controlPartner))
            val blended = OffsetValue.of(
                MathUtils.lerp(OffsetMath.x(control), OffsetMath.x(midpoint), fraction),
                MathUtils.lerp(OffsetMath.y(control), OffsetMath.y(midpoint), fraction)
            )
            // curveEnd lies endLength away from end, in the direction from end toward blended.
            val curveEnd = OffsetMath.plus(
                end,
                OffsetMath.times(
                    endLength,
                    MathUtils.direction(
                        OffsetMath.x(blended) - OffsetMath.x(end),
                        OffsetMath.y(blended) - OffsetMath.y(end)
                    )
                )
            )
            val endDelta = OffsetMath.minus(curveEnd, end)
            val perpendicular = OffsetValue.of(-OffsetMath.y(endDelta), OffsetMath.x(endDelta))
            // Two quarter turns leave reversed pointing opposite to endDelta. The intersection
            // below is therefore where the line from target along direction meets the line through
            // curveEnd perpendicular to endDelta.
            val reversed = OffsetValue.of(-OffsetMath.y(perpendicular), OffsetMath.x(perpendicular))
            val denominator = OffsetMath.dot(direction, reversed)
            val intersection: OffsetValue?
            if (!(abs(denominator) < 0.0001f)) {
                val numerator = OffsetMath.dot(OffsetMath.minus(curveEnd, target), reversed)
                intersection = if (!(abs(denominator) < abs(numerator) * 0.0001f)) {
                    OffsetValue(OffsetMath.plus(target, OffsetMath.times(numerator / denominator, direction)))
                } else {
                    null
                }
            } else {
                intersection = null
            }
            // When there is no usable intersection, the original control point is kept.
            var controlPoint = control
            if (intersection != null) {
                controlPoint = intersection.packed
            }
            // curveControl lies two thirds of the way from curveStart to controlPoint. The array
            // stores curveStart, curveControl, controlPoint and curveEnd as x, y pairs in that
            // order.
            val curveControl = OffsetMath.divide(
                3.0f,
                OffsetMath.plus(curveStart, OffsetMath.times(2.0f, controlPoint))
            )
            val points = floatArrayOf(
                OffsetMath.x(curveStart), OffsetMath.y(curveStart),
                OffsetMath.x(curveControl), OffsetMath.y(curveControl),
                OffsetMath.x(controlPoint), OffsetMath.y(controlPoint),
                OffsetMath.x(curveEnd), OffsetMath.y(curveEnd)
            )
            return CubicSegment(points)
        }
    }
}
