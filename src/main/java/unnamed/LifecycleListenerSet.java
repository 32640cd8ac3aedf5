/*
 * Fans out a Lifecycle's start, stop and destroy events to a set of LifecycleCallbacks. The
 * constructor passes this set to the lifecycle's a. The destroy handler notifies listeners and
 * then passes the set to c on the owner's lifecycle. A listener added late is told the current
 * state at once: destroyed, at least started, or otherwise stopped.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashSet;

public final class LifecycleListenerSet implements ListenerLifecycle, LifecycleObserverMarker {
    @NonNull
    public final HashSet observers = new HashSet();
    @NonNull
    public final Lifecycle lifecycle;

    @Override
    public final void addListener(@NonNull LifecycleCallbacks callbacks) {
        // The HashSet ignores a duplicate, but the catch-up call below still runs for a listener
        // added again.
        this.observers.add(callbacks);
        if (this.lifecycle.b() == Lifecycle.State.DESTROYED) {
            callbacks.onDestroy();
        } else if (this.lifecycle.b().isAtLeast(Lifecycle.State.STARTED)) {
            callbacks.onStart();
        } else {
            callbacks.onStop();
        }
    }

    @Override
    public final void removeListener(@NonNull LifecycleCallbacks callbacks) {
        this.observers.remove(callbacks);
    }

    public LifecycleListenerSet(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.a(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (LifecycleCallbacks callbacks : (ArrayList<LifecycleCallbacks>) Constants.snapshot(this.observers)) {
            callbacks.onDestroy();
        }
        // This runs after every listener has seen onDestroy.
        owner.getLifecycle().c(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner owner) {
        for (LifecycleCallbacks callbacks : (ArrayList<LifecycleCallbacks>) Constants.snapshot(this.observers)) {
            callbacks.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner owner) {
        for (LifecycleCallbacks callbacks : (ArrayList<LifecycleCallbacks>) Constants.snapshot(this.observers)) {
            callbacks.onStop();
        }
    }
}
