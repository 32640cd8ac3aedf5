/*
 * Implements every SceneTransition.TransitionListener callback with an empty body, so a subclass
 * can override only the events it needs.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NoOpTransitionListener implements SceneTransition.TransitionListener {
    @Override // unnamed.SceneTransition.TransitionListener
    public void onTransitionStarted() {
    }

    @Override // unnamed.SceneTransition.TransitionListener
    public void onTransitionEnded() {
    }

    /**
     * Cancel, pause and resume receive the transition; start and end take no argument.
     */
    @Override // unnamed.SceneTransition.TransitionListener
    public void onTransitionCancel(@NonNull SceneTransition transition) {
    }

    @Override // unnamed.SceneTransition.TransitionListener
    public void onTransitionPause(@NonNull SceneTransition transition) {
    }

    @Override // unnamed.SceneTransition.TransitionListener
    public void onTransitionResume(@NonNull SceneTransition transition) {
    }
}
