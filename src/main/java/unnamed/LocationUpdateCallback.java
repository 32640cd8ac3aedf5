package unnamed;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.callcar.GmapMainActivity;

/**
 * Location updates the home map asks for after the user comes back from the location settings.
 * The first fix becomes the current position, moves the camera there and ends the updates.
 */
public final class LocationUpdateCallback extends LocationCallback {
    public final GmapMainActivity activity;

    public LocationUpdateCallback(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult result) {
        // This is the newest fix in the batch; with none, the method returns and the updates keep
        // running.
        Location location = result.getLastLocation();
        if (location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        activity.currentLatLng = latLng;
        activity.hasLocation = true;
        activity.gpsSettingsPending = false;
        GmapMainActivity.moveCameraToLocation(activity, latLng);
        activity.showCurrentMarker(latLng);
        if (activity.fusedLocationClient != null) {
            // Removed after the first fix so that later updates don't move the camera again; with
            // no client the updates go on.
            activity.fusedLocationClient.removeLocationUpdates(this);
        }
    }
}
