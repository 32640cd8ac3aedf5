/*
 * Applies a new enabled value to the outer DelayedHandler and, if that handler is active, restarts
 * its timer.
 */
package unnamed;

import android.os.Handler;

public final class DelayedUpdate implements Runnable {
    public final boolean enabled;
    public final DelayedHandler.StateListener owner;

    public DelayedUpdate(DelayedHandler.StateListener stateListener, boolean enabled) {
        this.owner = stateListener;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DelayedHandler delayedHandler = this.owner.outer;
        delayedHandler.enabled = this.enabled;
        if (delayedHandler.active) {
            Handler handler = delayedHandler.handler;
            // A null token clears every pending callback and message on this handler, not only the
            // action.
            handler.removeCallbacksAndMessages(null);
            // When disabled, nothing is reposted, so the handler stays idle until another update
            // enables it.
            if (delayedHandler.enabled) {
                handler.postDelayed(delayedHandler.action, 300000L);
            }
        }
    }
}
