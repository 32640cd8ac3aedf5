/*
 * Adapts a Runnable to a transition callback. Only onEnd does anything, running the action each
 * time it is called; start, pause, resume and cancel are ignored.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class RunnableCallbackAdapter implements TransitionListener.Callback {
    public final Runnable action;

    public RunnableCallbackAdapter(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onPause() {}

    @Override
    public final void onResume(@NonNull TransitionListener transition) {}

    @Override
    public final void onEnd(@NonNull TransitionListener transition) {
        this.action.run();
    }

    @Override
    public final void onCancel(@NonNull TransitionListener transition) {}
}
