/*
 * Runnable that casts its stored task to com.facebook.e.e_2 and calls b() on it. The task must be
 * that type, or run throws ClassCastException.
 */
package unnamed;

public final class CallRunnable implements Runnable {
    public final com.facebook.e.b_2 task;

    public CallRunnable(com.facebook.e.b_2 task, long current, long total) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((com.facebook.e.e_2) this.task).b();
    }
}
