/*
 * When run, submits a new ReportTask carrying the controller, time and name to the controller's
 * worker queue, so the report itself runs there and not on the thread that runs this task.
 */
package unnamed;

public final class DelayedNotifyTask implements Runnable {
    public final ReportController controller;
    public final long time;
    public final String name;

    public DelayedNotifyTask(ReportController controller, long time, String name) {
        this.controller = controller;
        this.time = time;
        this.name = name;
    }

    @Override
    public final void run() {
        ReportController controller = this.controller;
        controller.workers.queue.submit(new ReportTask(controller, this.time, this.name));
    }
}
