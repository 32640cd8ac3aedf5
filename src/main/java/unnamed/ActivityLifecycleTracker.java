package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities for the no-meter alert, so it can tell whether the app is
 * in the foreground.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final NoMeterAlertManager manager;

    public ActivityLifecycleTracker(NoMeterAlertManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // trackActivities is set on the first start and is never cleared here.
        manager.trackActivities = true;
        manager.startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop without a matching start cannot make the count negative. An
        // activity started before this tracker was registered is one example.
        manager.startedActivityCount = Math.max(0, manager.startedActivityCount - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
