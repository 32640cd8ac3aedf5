package unnamed;

import com.google.android.gms.maps.model.LatLngBounds;
import com.obtetec.gettaxi.bean.DirectionBean;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * A route between the TWDD origin and destination: the camera is fitted to the route's bounds.
 * A failed lookup (null) leaves the camera as it is.
 */
public final class TwddRouteCallback implements ResultCallback5<DirectionBean> {
    public final TWDDActivity activity;

    public TwddRouteCallback(TWDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(DirectionBean result) {
        MarkerFactory map = activity.getGoogleMap();
        // A missing map, a finishing screen or a route without both corners leaves the camera
        // unchanged.
        if (result == null || map == null || activity.isFinishing()
                || result.southWest == null || result.northEast == null) {
            return;
        }
        // The 100 is the padding kept between the route's bounds and the map's edge.
        map.moveCamera(CameraUpdates.newLatLngBounds(new LatLngBounds(result.southWest, result.northEast), 100));
    }
}
