/*
 * Runnable that, when run, unregisters one stored set of activity lifecycle callbacks from the
 * stored application, so a registration can be undone later by whoever holds this object.
 */
package unnamed;

import android.app.Application;

public final class ActivityCallbackRemover implements Runnable {
    public final Application application;
    public final ActivityLifecycleHooks.LifecycleCallbacks callbacks;

    public ActivityCallbackRemover(Application application, ActivityLifecycleHooks.LifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
