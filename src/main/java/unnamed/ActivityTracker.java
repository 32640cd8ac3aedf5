/*
 * Ties the app's tracking to activity lifecycle events, using state held on the TaxiApp passed to
 * the constructor. On creation, each FragmentActivity gets the app's fragment listener. On resume,
 * the activity's simple class name is recorded and sent to Crashlytics, a memory event is logged,
 * and the app's memorySampler runnable is scheduled 30 seconds later on its main handler. On
 * pause, that pending run is cancelled.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obtetec.gettaxi.TaxiApp;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final TaxiApp app;

    public ActivityTracker(TaxiApp taxiApp) {
        this.app = taxiApp;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        TaxiApp taxiApp = this.app;
        // Only FragmentActivity has a support fragment manager; passing true also covers child
        // fragment managers nested inside fragments.
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(taxiApp.fragmentListener, true);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(@NonNull Activity activity) {
        TaxiApp taxiApp = this.app;
        // Only a run still waiting on the handler is cancelled here.
        taxiApp.mainHandler.removeCallbacks(taxiApp.memorySampler);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(@NonNull Activity activity) {
        TaxiApp taxiApp = this.app;
        Runnable runnable = taxiApp.memorySampler;
        Handler handler = taxiApp.mainHandler;
        taxiApp.activityName = activity.getClass().getSimpleName();
        // Any exception from Crashlytics is swallowed, so the memory logging and rescheduling
        // below still happen.
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("cur_activity", taxiApp.activityName);
        } catch (Exception unused) {
        }
        taxiApp.logMemoryEvent("resume_activity");
        // Removing first leaves at most one pending run of memorySampler from this method, due
        // 30000 ms after the latest resume.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 30000L);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(@NonNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(@NonNull Activity activity) {
    }
}
