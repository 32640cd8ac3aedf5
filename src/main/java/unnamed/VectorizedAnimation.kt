/*
 * Runs a fling-style decay over values of type T by converting them to vectors, animating each
 * dimension on its own, and converting the result back. At construction it fixes the target value
 * through the spec, sets the duration to the longest per-dimension fling time, and clamps the end
 * velocity. getValueFromNanos writes each dimension's position into the spec's valueVector, which
 * is created on first use from the initial vector, then converts it back. After the animation
 * finishes it returns the stored target and end velocity instead. Because valueVector and
 * velocityVector live on the spec, animations built on the same spec object share them.
 */
package unnamed

import kotlin.math.exp
import kotlin.math.max
import kotlin.math.sign

/**
 * An animation that decays from an initial value with an initial velocity, driven by a
 * [VectorDecaySpec].
 */
@Suppress("UNCHECKED_CAST")
class VectorizedAnimation<T, V : AnimationVector>(
    provider: DecaySpecProvider<T>,
    converter: VectorConverter<T, V>,
    initialValue: T,
    initialVelocity: V,
) : TimedAnimation<T, V> {
    /**
     * Initialized before the init block runs, because property initializers and init blocks
     * execute in textual order; the init block reads springSpec immediately.
     */
    val springSpec: VectorDecaySpec = provider.provide()
    val converter: VectorConverter<T, V>
    val initialValue: T
    val initialVector: V
    val initialVelocityVector: V
    override val targetValue: T
    private val durationNanos: Long
    val endVelocity: V
    override fun getDurationNanos(): Long {
        return durationNanos
    }

    override fun getValueFromNanos(playTimeNanos: Long): T {
        // Once finished, it returns the precomputed target instead of evaluating the spline.
        return if (!isFinished(playTimeNanos)) {
            val fromVector = converter.fromVector()
            if (springSpec.valueVector == null) {
                springSpec.valueVector = AnimationVectors.newInstance(initialVector)
            }
            val valueVector = springSpec.valueVector
                ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            val dimension = valueVector.size()
            for (i in 0 until dimension) {
                val target = springSpec.valueVector
                    ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
                val startPosition = initialVector.valueAt(i)
                val startVelocity = initialVelocityVector.valueAt(i)
                // Integer division truncates to whole milliseconds, matching the millisecond
                // durations used by flingInfo.
                val playTimeMillis = playTimeNanos / 1000000L
                val flingInfo = springSpec.decay.calculator.flingInfo(startVelocity)
                val duration = flingInfo.duration
                // Each dimension uses its own fling duration; for example, 150 ms into a 300 ms
                // fling gives a fraction of 0.5, and a zero duration counts as fully travelled.
                val fraction = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
                // Position is the start plus the fling distance, scaled by the spline coefficient
                // and signed by the initial velocity's direction.
                target.setValueAt(
                    i,
                    sign(flingInfo.initialVelocity) * flingInfo.distance *
                        FlingSpline.interpolate(fraction).distanceCoefficient + startPosition
                )
            }
            val result = springSpec.valueVector
                ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            fromVector.invoke(result as V)
        } else {
            targetValue
        }
    }

    override fun getTypeConverter(): VectorConverter<T, V> {
        return converter
    }

    override fun getVelocityVectorFromNanos(playTimeNanos: Long): V {
        return if (!isFinished(playTimeNanos)) {
            // Velocity while running comes from the spec; after the end, the clamped endVelocity
            // is used.
            springSpec.velocityFromNanos(playTimeNanos, initialVector, initialVelocityVector) as V
        } else {
            endVelocity
        }
    }

    /**
     * Values computed here are fixed for the animation's lifetime; only the spec's shared vectors
     * change later.
     */
    init {
        this.converter = converter
        this.initialValue = initialValue
        this.initialVector = converter.toVector().invoke(initialValue)
        this.initialVelocityVector = AnimationVectors.copy(initialVelocity) as V
        this.targetValue = converter.fromVector().invoke(
            springSpec.targetValue(
                initialVector, initialVelocity
            ) as V
        )
        if (springSpec.velocityVector == null) {
            // This vector is created lazily here and is only read for its dimension count in this
            // block.
            springSpec.velocityVector = AnimationVectors.newInstance(initialVector)
        }
        val velocityVector = springSpec.velocityVector
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        var durationNanos = 0L
        val dimension = velocityVector.size()
        for (i in 0 until dimension) {
            val decay = springSpec.decay
            val velocity = initialVelocity.valueAt(i)
            // Per-dimension time in ms is exp(logDeceleration / (DECELERATION_RATE - 1)) * 1000,
            // truncated and then scaled to nanos; for example, 0.3 gives 300 ms, or 300,000,000
            // ns. The largest dimension wins.
            durationNanos = max(
                durationNanos,
                (exp(decay.calculator.logDeceleration(velocity) / (FlingConstants.DECELERATION_RATE - 1.0)) * 1000.0)
                    .toLong() * 1000000L
            )
        }
        this.durationNanos = durationNanos
        // The velocity at the full duration is put through AnimationVectors.copy before it is
        // clamped below.
        endVelocity = AnimationVectors.copy(
            springSpec.velocityFromNanos(this.durationNanos, initialVector, initialVelocity)
        ) as V

        // Clamp the end velocity to the velocity threshold of the decay spec.
        val endDimension = endVelocity.size()
        for (i in 0 until endDimension) {
            endVelocity.setValueAt(
                i, endVelocity.valueAt(i).coerceIn(-springSpec.velocityThreshold(), springSpec.velocityThreshold())
            )
        }
    }

    override val isInfinite: Boolean
        get() = false
}
