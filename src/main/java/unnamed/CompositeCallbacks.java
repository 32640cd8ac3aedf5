/*
 * Bundles three small callbacks in one class. One moves a view sideways to each value an animator
 * produces, and one supplies a fresh empty TreeSet. The third, when passed true, loads a set of
 * event names from the fetched app settings and turns on event filtering if that set has entries.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.HashSet;
import java.util.TreeSet;

public final class CompositeCallbacks implements FeatureManager.a, ErrorFactory, ViewUpdateListener.ViewUpdater
{
    @Override
    public void updateView(final ValueAnimator valueAnimator, final View view) {
        // The animated value must be a Float, or the cast fails.
        view.setTranslationX((float)valueAnimator.getAnimatedValue());
    }
    
    @Override
    public final Object create() {
        return new TreeSet<>();
    }
    
    @Override
    public final void c(final boolean b) {
        if (b) {
            final EventFilterManager manager = EventFilterManager.INSTANCE;
            // Both the class and the singleton are checked with CrashShield, so a component
            // already marked as crashing is skipped. Any Throwable is handed to CrashShield
            // instead of escaping.
            if (!CrashShield.isCrashing(EventFilterManager.class)) {
                try {
                    final EventFilterManager instance = EventFilterManager.INSTANCE;
                    if (!CrashShield.isCrashing(instance)) {
                        try {
                            final com.facebook.internal.c settings = FetchedAppSettingsManager.k(com.facebook.d.b(), false);
                            if (settings != null) {
                                final HashSet<String> configured = com.facebook.internal.d.d(settings.n);
                                if (configured != null) {
                                    // A null set leaves the previous eventNames in place.
                                    EventFilterManager.eventNames = configured;
                                }
                            }
                        }
                        catch (Throwable e) {
                            CrashShield.handleThrowable(instance, e);
                        }
                    }
                    final HashSet names = EventFilterManager.eventNames;
                    if (names != null && !names.isEmpty()) {
                        // This method only ever sets enabled to true and never back to false, so a
                        // later empty set does not switch filtering off.
                        EventFilterManager.enabled = true;
                    }
                }
                catch (Throwable e) {
                    CrashShield.handleThrowable(EventFilterManager.class, e);
                }
            }
        }
    }
}
