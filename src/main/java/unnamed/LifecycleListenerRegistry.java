/*
 * Passes start, stop and destroy events on to every image target currently in a weakly held set.
 * Each event loops over the list returned by Constants.snapshot and calls the matching method on
 * each target.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerRegistry implements LifecycleCallbacks {
    /**
     * Backed by a WeakHashMap, so an entry drops out once its target is no longer strongly
     * reachable elsewhere. The registry alone never keeps a target alive.
     */
    public final Set<ImageTarget<?>> lifecycleListeners = Collections.newSetFromMap(new WeakHashMap());

    @Override // unnamed.LifecycleCallbacks
    public final void onDestroy() {
        // The loop walks the ArrayList from Constants.snapshot, not the live weak set, whose
        // entries can change while callbacks run.
        Iterator it = ((ArrayList) Constants.snapshot(this.lifecycleListeners)).iterator();
        while (it.hasNext()) {
            ((ImageTarget) it.next()).onDestroy();
        }
    }

    @Override // unnamed.LifecycleCallbacks
    public final void onStart() {
        Iterator it = ((ArrayList) Constants.snapshot(this.lifecycleListeners)).iterator();
        while (it.hasNext()) {
            ((ImageTarget) it.next()).onStart();
        }
    }

    @Override // unnamed.LifecycleCallbacks
    public final void onStop() {
        Iterator it = ((ArrayList) Constants.snapshot(this.lifecycleListeners)).iterator();
        while (it.hasNext()) {
            ((ImageTarget) it.next()).onStop();
        }
    }
}
