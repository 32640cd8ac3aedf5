package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public final class DelayedTaskCanceller implements androidx.lifecycle.l {

	public final Handler handler;
	public final DelayedTask task;

	public DelayedTaskCanceller(Handler handler, DelayedTask task) {
		super();
		this.handler = handler;
		this.task = task;
	}

	@Override
	public void f(@NonNull u85 source, @NonNull Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_DESTROY) {
			handler.removeCallbacks(task);
			source.getLifecycle().c(this);
		}
	}
}
