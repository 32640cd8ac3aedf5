/*
 * Builds translation animators for view transitions and carries a view's screen position across
 * interrupted transitions. createTranslationAnimator picks the start offset, either the one passed
 * in or one rebuilt from a screen location left as a tag on the end view, and returns an animator
 * only when the view moves. SharedElementListener is attached to both the animator and the
 * transition: it writes the target's screen location into that tag in prepareTransition, clears
 * the tag when a transition ends, and puts the target's translation back to its pre-animation
 * value after the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

import androidx.annotation.NonNull;

public final class PositionTransitions {

    /**
     * Returns null when the start and end translations are equal, and the view is still left at
     * the start translation. endX and endY are subtracted from a saved screen location to turn it
     * into a translation.
     */
    public static ObjectAnimator createTranslationAnimator(
            @NonNull View view,
            @NonNull TransitionSnapshot endValues,
            int endX,
            int endY,
            float startX,
            float startY,
            float endX2,
            float endY2,
            TimeInterpolator interpolator,
            @NonNull TransitionRegistry transition) {
        // The view's translation on entry; the listener resets the view to these values after a
        // forward animation and on cancel.
        float terminalX = view.getTranslationX();
        float terminalY = view.getTranslationY();
        // Continue from the screen position saved by an interrupted transition, if any.
        int[] startPosition = (int[]) endValues.view.getTag(ViewIds.transition_position);
        if (startPosition != null) {
            // Example: a saved screen x of 150 with endX 100 and a current translation of 10 gives
            // startX 60, replacing the startX argument.
            startX = (float) (startPosition[0] - endX) + terminalX;
            startY = (float) (startPosition[1] - endY) + terminalY;
        }
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        // Exact float comparison: any difference on either axis creates an animator.
        if (startX != endX2 || startY != endY2) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX2),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY2));
            SharedElementListener listener =
                    new SharedElementListener(view, endValues.view, terminalX, terminalY);
            // Registered with both the transition and the animator so it receives transition
            // lifecycle calls as well as animation end and cancel.
            transition.addTransitionListener(listener);
            animator.addListener(listener);
            animator.setInterpolator(interpolator);
            return animator;
        } else {
            return null;
        }
    }

    public static final class SharedElementListener extends AnimatorListenerAdapter
            implements ViewTransition.Listener {

        public final View targetView;
        public final View transitionView;
        public final float startTranslationX;
        public final float startTranslationY;
        /**
         * Array shared through the transition view's tag; it is reused by prepareTransition and
         * allocated there on first use.
         */
        public int[] screenLocation;
        /**
         * Set only by onAnimationCancel and never cleared.
         */
        public boolean transitionStarted;
        public float savedTranslationX;
        public float savedTranslationY;

        public SharedElementListener(
                View targetView,
                View transitionView,
                float startTranslationX,
                float startTranslationY) {
            this.targetView = targetView;
            this.transitionView = transitionView;
            this.startTranslationX = startTranslationX;
            this.startTranslationY = startTranslationY;
            // Takes over a location left by an earlier transition and removes the tag, so the
            // array now belongs to this listener.
            screenLocation = (int[]) transitionView.getTag(ViewIds.transition_position);
            if (screenLocation != null) {
                transitionView.setTag(ViewIds.transition_position, null);
            }
        }

        @Override
        public final void prepareTransition() {
            if (screenLocation == null) {
                screenLocation = new int[2];
            }
            View view = targetView;
            // The array is filled in place and is the same object put in the tag, so a reader of
            // the tag sees the latest screen location.
            view.getLocationOnScreen(screenLocation);
            transitionView.setTag(ViewIds.transition_position, screenLocation);
            // The current translation is saved for restoreTranslation before the view is put back
            // to its pre-animation value.
            savedTranslationX = view.getTranslationX();
            savedTranslationY = view.getTranslationY();
            view.setTranslationX(startTranslationX);
            view.setTranslationY(startTranslationY);
        }

        @Override
        public final void restoreTranslation() {
            targetView.setTranslationX(savedTranslationX);
            targetView.setTranslationY(savedTranslationY);
        }

        @Override
        public final void onTransitionStart(@NonNull ViewTransition transition) {
            targetView.setTranslationX(startTranslationX);
            targetView.setTranslationY(startTranslationY);
        }

        @Override
        public final void onTransitionEnd(@NonNull ViewTransition transition) {
            // The tag is cleared when the transition ends; a cancelled one leaves the location for
            // the transition that interrupts it.
            if (!transitionStarted) {
                transitionView.setTag(ViewIds.transition_position, null);
            }
        }

        @Override
        public final void onTransitionPause(@NonNull ViewTransition transition) {}

        @Override
        public final void onTransitionCancel(@NonNull ViewTransition transition) {
            onTransitionEnd(transition);
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {
            // The one-argument form is handled as a forward end, so the translation is reset.
            onAnimationEnd(animation, false);
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
            // After a forward run the view returns to its pre-animation translation, so the
            // animated offset does not stay on the view.
            if (!isReverse) {
                targetView.setTranslationX(startTranslationX);
                targetView.setTranslationY(startTranslationY);
            }
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            transitionStarted = true;
            targetView.setTranslationX(startTranslationX);
            targetView.setTranslationY(startTranslationY);
        }
    }
}
