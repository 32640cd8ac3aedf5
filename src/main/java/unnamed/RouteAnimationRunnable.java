package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.callcar.GmapMainActivity;

import java.util.ArrayList;

/**
 * Replays the home map's route animation over points.
 */
public final class RouteAnimationRunnable implements Runnable {
    public final GmapMainActivity activity;
    public final ArrayList<LatLng> points;

    public RouteAnimationRunnable(GmapMainActivity activity, ArrayList<LatLng> points) {
        this.activity = activity;
        this.points = points;
    }

    @Override
    public final void run() {
        // points is passed on as it is. Changes made to the list before this runs show up in the
        // replay.
        activity.animateRoutePoints(points);
    }
}
