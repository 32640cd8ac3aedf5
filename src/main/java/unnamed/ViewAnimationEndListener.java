package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * On animation end, notifies the controller first, then the optional listener with the
 * controller's view. The library half that was merged into AnimationEndListener; it is not the
 * app's code and stays out of the build.
 */
public final class ViewAnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatedViewController controller;

    public ViewAnimationEndListener(AnimatedViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatedViewController controller = this.controller;
        // The controller's own end handling runs before the listener sees the view.
        controller.onAnimationFinished();
        // The listener is read after onAnimationFinished, so one set or cleared there applies to
        // this end.
        ViewAnimationListener listener = controller.listener;
        if (listener != null) {
            listener.onFinished(controller.view);
        }
    }
}
