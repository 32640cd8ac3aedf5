package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * On animation end, notifies the controller first, then the optional listener with the
 * controller's view.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatedViewController controller;

    public AnimationEndListener(AnimatedViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatedViewController controller = this.controller;
        controller.onAnimationFinished();
        ViewAnimationListener listener = controller.listener;
        if (listener != null) {
            listener.onFinished(controller.view);
        }
    }
}
