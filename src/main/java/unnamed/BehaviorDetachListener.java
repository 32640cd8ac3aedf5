/*
 * Detach-time cleanup for a HideBottomViewOnScrollBehavior. When the watched view leaves the
 * window, the behavior's touch-exploration listener is unregistered and its field is cleared.
 * Attaching does nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class BehaviorDetachListener implements View.OnAttachStateChangeListener {
    public final HideBottomViewOnScrollBehavior behavior;

    public BehaviorDetachListener(HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior) {
        behavior = hideBottomViewOnScrollBehavior;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(@NonNull View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(@NonNull View view) {
        TouchExplorationListener touchExplorationListener = behavior.h;
        // Both fields must be non-null. If either is null, nothing is removed and h keeps its
        // value.
        if (touchExplorationListener != null && behavior.g != null) {
            behavior.g.removeTouchExplorationStateChangeListener(touchExplorationListener);
            // Clearing h means a later detach finds null and skips the removal.
            behavior.h = null;
        }
    }
}
