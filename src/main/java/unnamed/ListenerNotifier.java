/*
 * Runnable that calls onEvent on each listener registered with the owner while holding the owner's
 * lock.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class ListenerNotifier implements Runnable {
    public final AssetPackHost owner;

    public ListenerNotifier(AssetPackHost host, StateUpdate update) {
        this.owner = host;
    }

    @Override
    public final void run() {
        ListenerOwner obj = this.owner;
        synchronized (obj) {
            // Iterates a copy, so a listener that adds or removes listeners during onEvent does
            // not disturb the loop. Equal listeners are notified once.
            Iterator iter = new HashSet<>(obj.listeners).iterator();
            while (iter.hasNext()) {
                ((Listener) iter.next()).onEvent();
            }
        }
    }
}
