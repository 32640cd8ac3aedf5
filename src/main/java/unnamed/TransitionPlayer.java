/*
 * Waits for a transition to end, then calls replaceTargets on the enter and exit targets with
 * their view lists and a null replacement. Either target may be null, and a null target is
 * skipped. The view lists are kept exactly as passed in, not copied.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TransitionPlayer extends NoOpTransitionListener {
    public final FragmentTransitionImpl transition;
    public final Object enterTarget;
    public final ArrayList enterViews;
    public final Object exitTarget;
    public final ArrayList exitViews;

    public TransitionPlayer(FragmentTransitionImpl transition, Object enterTarget, ArrayList enterViews, Object exitTarget, ArrayList exitViews) {
        this.transition = transition;
        this.enterTarget = enterTarget;
        this.enterViews = enterViews;
        this.exitTarget = exitTarget;
        this.exitViews = exitViews;
    }

    @Override
    public final void onTransitionEnd(@NonNull TransitionListener transitionListener) {
        // Detaches itself at the end, so it reacts at most to this one run.
        transitionListener.removeListener(this);
        FragmentTransitionImpl fragmentTransitionImpl = this.transition;
        Object enter = this.enterTarget;
        if (enter != null) {
            // Enter is handled before exit, and each target gets its own view list.
            fragmentTransitionImpl.replaceTargets(enter, this.enterViews, null);
        }
        Object exit = this.exitTarget;
        if (exit != null) {
            fragmentTransitionImpl.replaceTargets(exit, this.exitViews, null);
        }
    }
}
