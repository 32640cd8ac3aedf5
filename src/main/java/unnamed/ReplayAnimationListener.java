/*
 * Loops an animation: whenever the owner's animator ends, the owner is reset and the same animator
 * is started again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ReplayAnimationListener extends AnimatorListenerAdapter {
    public final AnimatedView owner;

    public ReplayAnimationListener(AnimatedView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.reset();
        this.owner.animator.start();
    }
}
