/*
 * Repeats a duration-based animation a fixed number of times, and can play alternate iterations
 * backwards. Each play time is first mapped into a single iteration by repetitionPlayTime and then
 * passed to the inner animation. After the first iteration, the inner animation's end velocity
 * takes the place of initialVelocity.
 */
package unnamed

class RepeatableSpec<V : VectorValue>(
    val iterations: kotlin.Int,
    val animation: DurationVectorSpec<V>,
    val repeatMode: androidx.compose.animation.core.RepeatMode,
    startDelay: kotlin.Long,
) : FiniteVectorSpec<V> {

    /**
     * The inner duration plus its delay, converted from milliseconds to nanoseconds, as startDelay
     * is below.
     */
    val iterationDuration: kotlin.Long = (animation.durationMillis() + animation.delayMillis()) * 1000000L
    val startDelay: kotlin.Long = startDelay * 1000000L

    init {
        if (iterations < 1) {
            throw java.lang.IllegalArgumentException("Iterations count can't be less than 1")
        }
    }

    override fun durationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): kotlin.Long = (iterations * iterationDuration) - startDelay

    override fun valueFromNanos(
        playTime: kotlin.Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = animation.valueFromNanos(
        repetitionPlayTime(playTime),
        initialValue,
        targetValue,
        repetitionStartVelocity(playTime, initialValue, targetValue, initialVelocity),
    )

    override fun velocityFromNanos(
        playTime: kotlin.Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = animation.velocityFromNanos(
        repetitionPlayTime(playTime),
        initialValue,
        targetValue,
        repetitionStartVelocity(playTime, initialValue, targetValue, initialVelocity),
    )

    fun repetitionPlayTime(playTime: kotlin.Long): kotlin.Long {
        // Any time at or before the start offset maps to the start of the first iteration.
        if (playTime + startDelay <= 0) return 0
        val playTimeWithStartDelay = playTime + startDelay
        // The index is clamped to the last iteration, so times past the end stay in the final
        // repetition. With iterationDuration 100, an offset time of 130 is iteration 1, which
        // gives 30 in Restart mode and 200 - 130 = 70 otherwise, because odd iterations run
        // backwards.
        val iteration = kotlin.math.min(
            playTimeWithStartDelay / iterationDuration,
            iterations - 1L,
        )
        // Check if it is in reverse mode.
        return if (repeatMode != androidx.compose.animation.core.RepeatMode.Restart && iteration % 2 != 0L) {
            // In reverse mode, reverse the iteration and play time.
            (iteration + 1L) * iterationDuration - playTimeWithStartDelay
        } else {
            playTimeWithStartDelay - iteration * iterationDuration
        }
    }

    /**
     * After the first iteration, repetitions start with the velocity at the end of the first
     * iteration; before that initialVelocity is returned.
     */
    fun repetitionStartVelocity(
        playTime: kotlin.Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = if (playTime + startDelay > iterationDuration) {
        // This call passes a time whose sum with startDelay equals iterationDuration, which is not
        // greater than it, so the nested call returns initialVelocity and the recursion stops
        // after one level.
        velocityFromNanos(
            playTime = iterationDuration - startDelay,
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = initialVelocity,
        )
    } else {
        initialVelocity
    }
}
