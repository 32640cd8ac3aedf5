/*
 * Delegates to the wrapped spec and keeps no state beyond the two constructor values; c ignores
 * its arguments and reports delayMillis, while g applies the same time mirroring and value swap as
 * f but returns the wrapped result without negating it.
 */
package unnamed

/**
 * Runs [spec] backwards: the play time is mirrored against [delayMillis], start and end values
 * are swapped, and the vector returned by [f] is negated.
 */
class DelayedVectorizedAnimationSpec<V : AnimationVector>(
    val spec: nba<V>,
    val delayMillis: Long
) : nba<V> {

    override fun c(initialValue: V, targetValue: V, initialVelocity: V): Long =
        delayMillis

    override fun f(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // The mirrored time counts back from delayMillis: with delayMillis 300 and playTimeNanos
        // 100 the wrapped spec is asked at 200, and play times past delayMillis become negative.
        val playTimeToInitialValue = delayMillis - playTimeNanos
        val valueBeforeAnimationStarts =
            spec.f(
                playTimeToInitialValue,
                targetValue,
                initialValue,
                initialVelocity
            )

        // Each component has its sign flipped, so a 1D result of 2.5 comes back as -2.5; only the
        // 1D to 4D vector types are handled, and any other type throws.
        return when (valueBeforeAnimationStarts) {
            is AnimationVector1D -> AnimationVector1D(
                valueBeforeAnimationStarts.v1 * -1
            )
            is AnimationVector2D -> AnimationVector2D(
                valueBeforeAnimationStarts.v1 * -1,
                valueBeforeAnimationStarts.v2 * -1
            )
            is AnimationVector3D -> AnimationVector3D(
                valueBeforeAnimationStarts.v1 * -1,
                valueBeforeAnimationStarts.v2 * -1,
                valueBeforeAnimationStarts.v3 * -1
            )
            is AnimationVector4D -> AnimationVector4D(
                valueBeforeAnimationStarts.v1 * -1,
                valueBeforeAnimationStarts.v2 * -1,
                valueBeforeAnimationStarts.v3 * -1,
                valueBeforeAnimationStarts.v4 * -1
            )
            else -> {
                throw RuntimeException("Unknown AnimationVector: $valueBeforeAnimationStarts")
            }
        } as V
    }

    override fun g(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val playTimeToInitialValue = delayMillis - playTimeNanos

        return spec.g(
            playTimeToInitialValue,
            targetValue,
            initialValue,
            initialVelocity
        )
    }
}
