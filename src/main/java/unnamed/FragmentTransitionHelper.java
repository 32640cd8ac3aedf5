/*
 * Keeps one androidx.fragment.app.d.a and, on finishTransition, calls S() on that object's d
 * field.
 */
package unnamed;

public final class FragmentTransitionHelper {
    public final androidx.fragment.app.d.a transition;

    public FragmentTransitionHelper(androidx.fragment.app.d.a transition) {
        this.transition = transition;
    }

    public final void finishTransition() {
        this.transition.d.S();
    }
}
