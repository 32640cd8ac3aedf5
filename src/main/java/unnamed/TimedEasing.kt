/*
 * Animates a float from f2 to f3 over durationSeconds, shaped by the easing curve, and also gives
 * its rate of change at a given time.
 */
package unnamed

class TimedEasing(
      @JvmField val durationSeconds: Int,
      @JvmField val easing: EasingCurve,
) : FloatVectorConverter {

    @JvmField val durationMicros: Long = durationSeconds * 1000000L

    @JvmField val delayMicros: Long = 0 * 1000000L

    /**
     * Example: durationSeconds 2 gives 2,000,000, and nanos 500,000 gives fraction 0.25, so a
     * linear curve with f2 0 and f3 100 returns 25. Times past the duration stay at f3.
     */
    override fun getComponent1(nanos: Long, f2: Float, f3: Float, f4: Float): Float {
        var playTime = nanos - delayMicros
        if (playTime < 0L) {
            playTime = 0L
        }
        val clamped = if (playTime > durationMicros) durationMicros else playTime
        val fraction = if (durationSeconds == 0) 1.0f else clamped.toFloat() / durationMicros
        val eased = easing.transform(fraction)
        return f3 * eased + (1 - eased) * f2
    }

    override fun getComponent2(nanos: Long, f2: Float, f3: Float, f4: Float): Float {
        var playTime = nanos - delayMicros
        if (playTime < 0L) {
            playTime = 0L
        }
        var clamped = durationMicros
        if (playTime <= clamped) {
            clamped = playTime
        }
        // At time 0 no earlier sample exists, so the rate is taken from f4.
        if (clamped == 0L) {
            return f4
        }
        // Difference over the last millisecond, scaled to a per-second rate.
        val previous = getComponent1(clamped - 1000000L, f2, f3, f4)
        return (getComponent1(clamped, f2, f3, f4) - previous) * 1000.0f
    }

    /**
     * Ignores its arguments and returns delay plus duration.
     */
    override fun packFloats(f1: Float, f2: Float, f3: Float): Long {
        return delayMicros + durationMicros
    }
}
