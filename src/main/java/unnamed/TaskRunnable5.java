/*
 * Adapts the worker to Runnable so it can be posted or scheduled.
 */
package unnamed;

public final class TaskRunnable5 implements Runnable {

	public final TaskWorker worker;

	public TaskRunnable5(TaskWorker worker) {
		super();
		this.worker = worker;
	}

	@Override
	public void run() {
		worker.execute();
	}
}
