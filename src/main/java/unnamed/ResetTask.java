/*
 * Runnable that clears its FlushScheduler's scheduled flag and then flushes it.
 */
package unnamed;

public final class ResetTask implements Runnable {
    public final FlushScheduler.Trigger outer;

    public ResetTask(FlushScheduler.Trigger trigger) {
        this.outer = trigger;
    }

    @Override
    public final void run() {
        FlushScheduler scheduler = this.outer.this$0;
        // The flag is cleared before flush, so it already reads false while flushing.
        scheduler.scheduled = false;
        scheduler.flush();
    }
}
