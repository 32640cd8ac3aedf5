/*
 * Wraps a task so that it runs only if the owner's d flag is true when run is called, not when the
 * wrapper is built.
 */
package unnamed;

public final class ConditionalRunnable implements Runnable {
    public final org.chromium.net.a owner;
    public final Runnable task;

    public ConditionalRunnable(org.chromium.net.a owner, Runnable runnable) {
        this.owner = owner;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.d) {
            this.task.run();
        }
    }
}
