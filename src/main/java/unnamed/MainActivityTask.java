/*
 * Wraps a main activity so that running the task calls its runPendingUpdate on whichever thread
 * executes it.
 */
package unnamed;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class MainActivityTask implements Runnable {
	public final MainActivity activity;

	public MainActivityTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void run() {
		ExecutorService executor = MainActivity.executor;
		activity.runPendingUpdate();
	}
}
