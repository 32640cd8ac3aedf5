package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route line growing from its first point to its last over durationMs. The full line
 * stays on the map after the run until cancel takes it off.
 */
public final class RouteAnimator {
    public final MarkerFactory map;
    public final List<LatLng> points;
    public final RouteLineOptions style;
    public final ValueAnimator animator;
    public Polyline polyline;

    public RouteAnimator(MarkerFactory map, List<LatLng> points, RouteLineOptions style, long durationMs,
                         TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        this.map = map;
        // The points are copied, so later changes to the caller's list do not affect a running
        // line.
        this.points = new ArrayList<>(points);
        this.style = style;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> draw((Float) animation.getAnimatedValue()));
        if (listener != null) {
            animator.addListener(listener);
        }
    }

    public void start() {
        // With fewer than two points nothing is drawn, and the listener never hears an end.
        if (points.size() < 2) {
            return;
        }
        // The line starts with the first point only. Update frames extend it.
        polyline = map.addPolyline(style.toGms(points.subList(0, 1)));
        animator.start();
    }

    /** A cancelled run does not report its end to the listener. */
    public void cancel() {
        // ValueAnimator.cancel calls onAnimationEnd. Listeners are removed first, so that call
        // reaches no one.
        animator.removeAllListeners();
        animator.cancel();
        removeLine();
    }

    /** Shows the part of the route up to fraction (0..1) of its points, the last one interpolated. */
    public void draw(float fraction) {
        if (polyline == null) {
            return;
        }
        // Example: with 5 points and fraction 0.6, position is 2.4. Points 0 to 2 are shown, plus
        // a point 40% of the way from 2 to 3.
        float position = fraction * (points.size() - 1);
        int whole = (int) position;
        List<LatLng> shown = new ArrayList<>(points.subList(0, whole + 1));
        // At fraction 1, whole is the last index and no extra point is added.
        if (whole < points.size() - 1) {
            LatLng from = points.get(whole);
            LatLng to = points.get(whole + 1);
            float part = position - whole;
            shown.add(new LatLng(from.latitude + (to.latitude - from.latitude) * part,
                    from.longitude + (to.longitude - from.longitude) * part));
        }
        polyline.setPoints(shown);
    }

    private void removeLine() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
