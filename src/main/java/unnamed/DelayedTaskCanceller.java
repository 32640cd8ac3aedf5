/*
 * Ties a delayed task to a lifecycle: when the observed owner is destroyed, the task's pending
 * posts are dropped from the handler and the observer unregisters itself.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DelayedTaskCanceller implements LifecycleEventObserver {

	public final Handler handler;
	public final DelayedTask task;

	public DelayedTaskCanceller(Handler handler, DelayedTask task) {
		super();
		this.handler = handler;
		this.task = task;
	}

	@Override
	public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_DESTROY) {
			handler.removeCallbacks(task);
			// Unregistering ensures this runs once and the observer does not stay attached to a
			// destroyed lifecycle.
			source.getLifecycle().removeObserver(this);
		}
	}
}
