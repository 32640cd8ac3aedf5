/*
 * Bundles a success runnable, a failure runnable and a transition listener as a
 * CancellableTask.OnCancelListener; the constructor only stores them.
 */
package unnamed;

public final class TaskCompletionCallback implements CancellableTask.OnCancelListener  {
    public final TransitionListener transitionListener;
    public final Runnable onSuccessRunnable;
    public final Runnable onFailureRunnable;

    public TaskCompletionCallback(Runnable onSuccessRunnable, TransitionListener transitionListener, Runnable onFailureRunnable) {
        this.onSuccessRunnable = onSuccessRunnable;
        this.transitionListener = transitionListener;
        this.onFailureRunnable = onFailureRunnable;
    }
}
