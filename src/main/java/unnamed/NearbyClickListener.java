package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.callcar.Nearby;
import com.obtetec.gettaxi.callcar.PlaceActivity;

/**
 * The nearby button of the place screen: lists the places around the origin (or, without one,
 * around the last known location); the picked one comes back as request 14.
 */
public final class NearbyClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public NearbyClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, Nearby.class);
        // Only the first point, the origin, is sent; with no points or a null first one, the
        // coordinate extras are left out.
        LatLng location = activity.points != null && !activity.points.isEmpty() && activity.points.get(0) != null
                ? activity.points.get(0).getLocation() : null;
        if (location != null) {
            intent.putExtra("latitude", location.latitude);
            intent.putExtra("longitude", location.longitude);
        }
        // Request 14 marks the picked place in the activity's result handling.
        activity.startActivityForResult(intent, 14);
    }
}
