/*
 * Keeps the most recently created activity in a static field and locks each new activity to
 * portrait. Low-memory and trim-memory signals are passed on to Glide's memory cache through that
 * activity's application context. The other activity and configuration callbacks do nothing, so
 * currentActivity is set only on creation and is never cleared.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bumptech.glide.Glide;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Written only by onActivityCreated and null until the first activity is created; it still
     * points at the last created activity after that activity is destroyed.
     */
    public static Activity currentActivity;
    @Override()
    public void onActivityDestroyed(Activity activity) {
    }
    @Override()
    public void onActivityPaused(Activity activity) {
    }
    @Override()
    public void onActivityResumed(Activity activity) {
    }
    @Override()
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override()
    public void onActivityStarted(Activity activity) {
    }
    @Override()
    public void onActivityStopped(Activity activity) {
    }
    @Override()
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
        // Any exception from the orientation request is swallowed, so activity creation carries on
        // without the portrait lock.
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
    }
    @Override()
    public void onConfigurationChanged(Configuration newConfig) {
    }
    @Override()
    public void onLowMemory() {
        // Before any activity exists there is no context to reach Glide, and the cache is left
        // alone.
        Context appContext = currentActivity != null ? currentActivity.getApplicationContext() : null;
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }
    @Override()
    public void onTrimMemory(int level) {
        Context appContext = currentActivity != null ? currentActivity.getApplicationContext() : null;
        if (appContext != null) {
            // The level is passed through unchanged, so Glide decides how much to evict for that
            // ComponentCallbacks2 level.
            Glide.get(appContext).trimMemory(level);
        }
    }
    public AppLifecycleCallbacks() {
        super();
    }
}
