/*
 * Handles a direction result by copying its route points into a new list, reversing it and passing
 * it to the map activity's animateRoutePoints. A null result does nothing.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.DirectionBean;
import com.obtetec.gettaxi.callcar.GmapMainActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class RouteResultCallback implements ResultCallback5 {
    public final BaseActivity2 activityRef;

    public RouteResultCallback(BaseActivity2 baseActivity2) {
        this.activityRef = baseActivity2;
    }

    @Override // unnamed.ResultCallback5
    public void onResult(Object obj) {
        DirectionBean directionBean = (DirectionBean) obj;
        if (directionBean != null) {
            // activityRef must be a GmapMainActivity, or this cast throws ClassCastException.
            GmapMainActivity gmapMainActivity = (GmapMainActivity) this.activityRef;
            ArrayList<LatLng> points = new ArrayList<>();
            for (LatLng latLng : directionBean.getRoute()) {
                points.add(latLng);
            }
            // The last route point comes first: for example, A, B, C becomes C, B, A.
            Collections.reverse(points);
            gmapMainActivity.animateRoutePoints(points);
        }
    }
}
