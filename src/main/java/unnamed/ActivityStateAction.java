/*
 * Captures an activity, its saved-state bundle and an extras bundle so that a later dispatch() can
 * forward all three to the delegate's onActivityCreated; getPriority() reports 0 for every
 * instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityStateAction implements LifecycleCallback {
    public final Activity activity;
    public final Bundle savedState;
    public final Bundle extras;
    public final DelegateHost lifecycleDispatcher;

    public ActivityStateAction(DelegateHost lifecycleDispatcher, Activity activity, Bundle savedState, Bundle extras) {
        this.activity = activity;
        this.savedState = savedState;
        this.extras = extras;
        this.lifecycleDispatcher = lifecycleDispatcher;
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void dispatch() {
        // The delegate is read from lifecycleDispatcher when dispatch runs, not when the action is
        // built.
        lifecycleDispatcher.delegate.onActivityCreated(this.activity, this.savedState, this.extras);
    }
}
