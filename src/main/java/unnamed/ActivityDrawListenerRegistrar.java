/*
 * Hooks a FirstDrawListener onto the decor view's tree observer of each activity passed to
 * onAttach, unless the disabled flag is set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ActivityDrawListenerRegistrar implements FragmentListener {
    /**
     * Weak keys let finished activities be garbage collected, and add returning false means the
     * activity was already hooked, so it gets no second listener.
     */
    public final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());
    public volatile boolean disabled;

    @Override
    public final void onAttach(FragmentActivity activity) {
        if (disabled) {
            return;
        }
        if (!this.activities.add(activity)) {
            return;
        }
        View view = activity.getWindow().getDecorView();
        view.getViewTreeObserver().addOnDrawListener(new FirstDrawListener(this, view));
    }
}
