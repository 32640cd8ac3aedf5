/*
 * Implements several unrelated callback interfaces in one object: a boolean callback that may
 * enable PendingEventManager, an animation step that moves a view vertically, an insets listener
 * that pads a view, a failure callback and a factory that makes ArrayDeque queues. The methods
 * share no state.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import com.facebook.internal.FeatureManager
import com.yalantis.ucrop.UCropActivity
import java.util.ArrayDeque
import java.util.Objects

class MultiCallbackHandler : FeatureManager.a, ViewAnimationCallback, InstancePool.Factory, InsetsCallback, FailureCallback {

    override fun c(enabled: Boolean) {
        if (enabled) {
            // Runs only when enabled is true and CrashGuard does not mark PendingEventManager as
            // crashing; enabled is set only if loading left events pending, and any Throwable goes
            // to CrashGuard.handleThrowable.
            if (!CrashGuard.isCrashing(PendingEventManager::class.java)) {
                try {
                    PendingEventManager.load()
                    if (!PendingEventManager.pending.isEmpty()) {
                        PendingEventManager.enabled = true
                        return
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(PendingEventManager::class.java, e)
                }
            }
        }
    }

    override fun updateView(animator: ValueAnimator, view: View) {
        // animatedValue must be a Float, or the cast throws ClassCastException.
        view.translationY = animator.animatedValue as Float
    }

    override fun applyWindowInsets(view: View, insets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        // The crop activity's format is read but not used
        val format: Bitmap.CompressFormat = UCropActivity.L
        val systemBarCutout = insets.impl.getInsets(519)
        // Start, top and end padding come from the insets, bottom padding is forced to 0, and the
        // insets are returned unchanged.
        view.setPaddingRelative(
            /* start = */ systemBarCutout.left,
            /* top = */ systemBarCutout.top,
            /* end = */ systemBarCutout.right,
            /* bottom = */ 0
        )

        return insets
    }

    override fun onFailure(error: Throwable) {
        Objects.toString(error)
    }

    override fun createQueue(): Any {
        return ArrayDeque<Any?>()
    }
}
