/*
 * Cancellation token: cancel() marks the task done and runs the stored listener, and
 * setOnCancelListener() runs a new listener at once if cancel already happened. The running flag
 * marks a cancel callback in progress; setOnCancelListener() waits on this object's monitor until
 * cancel() clears the flag and calls notifyAll, whether the callback returns or throws. A non-null
 * listener is cast to TaskCompletionCallback, so any other implementation throws
 * ClassCastException.
 */
package unnamed;

@Deprecated
public final class CancellableTask {
    public OnCancelListener cancelListener;
    public boolean done;
    public boolean running;

    public interface OnCancelListener {
    }

    public final void cancel() {
        OnCancelListener onCancelListener;
        synchronized (this) {
            // A second cancel() returns here, so cancel() runs the listener at most once.
            if (this.done) {
                return;
            }
            this.done = true;
            this.running = true;
            onCancelListener = this.cancelListener;
        }
        // The listener is called outside the lock; waiters are released afterwards.
        if (onCancelListener != null) {
            try {
                // Runs onSuccess if present; otherwise cancels the transition listener and then
                // runs onFailure.
                TaskCompletionCallback taskCompletionCallback = (TaskCompletionCallback) onCancelListener;
                Runnable runnable = taskCompletionCallback.onSuccess;
                TransitionListener transitionListener = taskCompletionCallback.listener;
                Runnable runnable2 = taskCompletionCallback.onFailure;
                if (runnable != null) {
                    runnable.run();
                } else {
                    transitionListener.cancel();
                    runnable2.run();
                }
            } catch (Throwable th) {
                // Clearing running before rethrowing keeps setOnCancelListener() callers from
                // waiting forever after a failing callback.
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                }
                throw th;
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            while (this.running) {
                try {
                    // Interrupts are swallowed and the wait resumes.
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            if (this.cancelListener == onCancelListener) {
                return;
            }
            this.cancelListener = onCancelListener;
            // Example: cancel() with no listener sets done; a later setOnCancelListener(cb) stores
            // cb, passes this check and runs cb at once, outside the lock.
            if (!this.done || onCancelListener == null) {
                return;
            }
        }
        TaskCompletionCallback taskCompletionCallback = (TaskCompletionCallback) onCancelListener;
        Runnable runnable = taskCompletionCallback.onSuccess;
        TransitionListener transitionListener = taskCompletionCallback.listener;
        Runnable runnable2 = taskCompletionCallback.onFailure;
        if (runnable != null) {
            runnable.run();
        } else {
            transitionListener.cancel();
            runnable2.run();
        }
    }
}
