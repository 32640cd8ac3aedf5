/*
 * Acts as an animator view updater that applies the animated float to a view's X and Y scale, and
 * as a feature callback that, when enabled, reloads FilterSettings and recomputes its enabled
 * flag.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.facebook.internal.FeatureManager;

public final class ScaleAnimationListener implements ViewUpdateListener.ViewUpdater,FeatureManager.a {
    @Override
    public void updateView(ValueAnimator animation,View view) {
        // Requires the animator to emit Float values, or the cast throws.
        float scale = ((Float) animation.getAnimatedValue()).floatValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void c(boolean enabled) {
        if (enabled) {
            FilterSettings instance = FilterSettings.INSTANCE;
            // Loading is skipped while CrashGuard marks FilterSettings as disabled, and any
            // throwable from it is handed to CrashGuard.
            if (!CrashGuard.isDisabled(FilterSettings.class)) {
                try {
                    FilterSettings.INSTANCE.load();
                    // Active only while at least one of the two collections has entries
                    if (FilterSettings.primaryEntries.isEmpty() && FilterSettings.secondaryEntries.isEmpty()) {
                        FilterSettings.enabled = false;
                        return;
                    }
                    FilterSettings.enabled = true;
                } catch (Throwable e) {
                    CrashGuard.handle(FilterSettings.class, e);
                }
            }
        }
    }
}
