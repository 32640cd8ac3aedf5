/*
 * Forwards the three Animator lifecycle events it overrides to an AnimationCallback, passing the
 * animator itself only on start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorListenerDelegate extends AnimatorListenerAdapter {

    public final AnimationCallback listener;

    public AnimatorListenerDelegate(AnimationCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        // A cancelled Animator also reports end afterwards, so onCancel is normally followed by
        // onEnd.
        listener.onCancel();
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        listener.onEnd();
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        listener.onAnimationStart(animator);
    }
}
