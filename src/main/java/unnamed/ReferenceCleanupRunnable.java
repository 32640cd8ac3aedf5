/*
 * Runs an endless loop that takes the next element from the engine's c through remove() and hands
 * it to the engine's b. An interrupt ends the loop.
 */
package unnamed;

public final class ReferenceCleanupRunnable implements Runnable {
    public final com.bumptech.glide.load.engine.a engine;

    public ReferenceCleanupRunnable(com.bumptech.glide.load.engine.a engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        com.bumptech.glide.load.engine.a engine = this.engine;
        // Throws NullPointerException at once if engine is null, before the loop starts.
        engine.getClass();
        // drains the reference queue for as long as the thread lives
        while (true) {
            try {
                engine.b(
                    (com.bumptech.glide.load.engine.a.a_2) engine.c.remove());
            } catch (InterruptedException e) {
                // Restores the interrupt flag swallowed by the catch so the owning thread still
                // sees it, then ends the runnable.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
