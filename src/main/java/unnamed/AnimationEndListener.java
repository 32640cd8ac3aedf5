/*
 * Runs a stored Runnable when an animation finishes normally, and never for an animation that was
 * cancelled first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public boolean cancelled = false;
    public final Runnable runnable;

    public AnimationEndListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animators report end after a cancel too, so this flag is what keeps onAnimationEnd from
        // running the Runnable in that case.
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            this.runnable.run();
        }
    }
}
