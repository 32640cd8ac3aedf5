/*
 * Estimates fling distance and duration from a velocity. computeSplineDeceleration takes the log
 * of scaled speed over frictionScale times physicalCoefficient, and computeFling turns that log
 * into both results through exponentials that use DECELERATION_RATE.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

/**
 * 根据初速度估算 fling 的距离与时长。
 */
class FlingCalculator(
    val frictionScale: Float,
    val density: LayoutDirectionSource
) {
    val physicalCoefficient: Float =
        density.density * 386.0878f * 160.0f * 0.84f

    /**
     * fling 的初速度、预测距离与预测时长（毫秒）。
     */
    data class FlingInfo(val initialVelocity: Float, val distance: Float, val duration: Long)

    fun computeFling(velocity: Float): FlingInfo {
        val decel =
            computeSplineDeceleration(
                velocity
            )
        val decelMinusOne = DECELERATION_RATE - 1.0
        /**
         * Example: when |velocity| * 0.35 equals frictionScale * physicalCoefficient, the log is
         * 0, so the duration is 1000 ms and the distance is exactly frictionScale *
         * physicalCoefficient.
         */
        val time = exp(decel / decelMinusOne) * 1000.0
        val distance =
            (
                frictionScale *
                    physicalCoefficient *
                    exp(
                        DECELERATION_RATE / decelMinusOne * decel
                    )
                ).toFloat()
        return FlingInfo(velocity, distance, time.toLong())
    }

    fun computeSplineDeceleration(velocity: Float): Double {
        // abs ignores direction, and a zero velocity gives ln(0), which is negative infinity.
        return ln((abs(velocity) * 0.35f).toDouble() / (frictionScale * physicalCoefficient))
    }
}
