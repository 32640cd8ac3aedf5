/*
 * Steps a ColorCycleAnimator through its indicator colors, one step each time the animator being
 * listened to repeats.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RepeatAnimatorListener extends AnimatorListenerAdapter {
    public final ColorCycleAnimator delegate;

    public RepeatAnimatorListener(ColorCycleAnimator delegate) {
        this.delegate = delegate;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        ColorCycleAnimator delegate = this.delegate;
        // Move on to the next indicator color on every repeat
        delegate.colorIndex = (delegate.colorIndex + 1) % delegate.spec.indicatorColors.length;
        // Marks the colors as changed so the delegate can see that the index moved.
        delegate.colorsDirty = true;
    }
}
