/*
 * Runs once per animation step. It turns the animated value into a target offset, scrolls by the
 * difference from the offset already applied, and reports the consumed amount. The animation is
 * cancelled when the scroll falls short or the target differs from the raw value. previousOffset
 * is shared across steps and accumulates the consumed distance.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SnappingScrollCollector(
    val velocityThreshold: Float,
    val previousOffset: Ref.FloatRef,
    val decayAnimation: ScrollConsumer,
    val onDelta: (Float) -> Unit
) : Function1<AnimationStepScope, Unit> {
    override fun invoke(animationScope: AnimationStepScope) {
        val targetDecayOffset = androidx.compose.foundation.gestures.snapping.b_2.d(
            (animationScope.valueState.value as Number).toFloat(),
            velocityThreshold
        )

        val delta = targetDecayOffset - previousOffset.element
        val consumed = try {
            decayAnimation.scrollBy(delta)
        } catch (e: CancellationException) {
            // A cancelled scroll stops the animation and counts as zero consumed.
            animationScope.cancelAnimation()
            0f
        }

        onDelta(consumed)

        // For example, a delta of 10 with 4 consumed leaves 6, which is more than 0.5, so the
        // animation is cancelled.
        if (abs(delta - consumed) > 0.5f ||
            targetDecayOffset != (animationScope.valueState.value as Number).toFloat()
        ) {
            animationScope.cancelAnimation()
        }
        // Updated even after a cancel, so the next delta is measured from what was actually
        // consumed.
        previousOffset.element = previousOffset.element + consumed
    }
}
