package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

/**
 * Replays the shop map's route animation half a second after a run ends, as long as that run's
 * animator is still the fragment's current one and the map is still there.
 */
class RouteAnimationListener(
    val animatorRef: Ref.ObjectRef<RouteAnimator>,
    val fragment: ShopMapFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // If the animator was never stored, there is nothing to replay.
        val animator = animatorRef.element ?: return
        // The loop stops when the animator has been replaced or the map is gone.
        if (fragment.routeAnimator !== animator || fragment.map == null) {
            return
        }
        // The points are copied now, so the replay uses this run's points.
        val points = ArrayList<LatLng>(animator.points)
        fragment.view?.postDelayed({
            // Checked again after the delay, because the animator or map may change meanwhile.
            // With no view, nothing is posted.
            if (fragment.routeAnimator === animator && fragment.map != null) {
                fragment.animateRoute(points)
            }
        }, 500L)
    }
}
