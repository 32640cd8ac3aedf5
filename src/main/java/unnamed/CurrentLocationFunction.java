/*
 * Kotlin callback that receives a possibly null Location. A non-null location is turned into a
 * LatLng and reverse-geocoded on the activity. A null location instead asks the fused client for
 * the last known location and registers a success listener scoped to the activity. Unit is
 * returned in both cases.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.obtetec.gettaxi.twdd.TWDDActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CurrentLocationFunction implements Function1 {
    public final TWDDActivity activity;
    public final FusedLocationProviderClient locationClient;

    public CurrentLocationFunction(TWDDActivity activity, FusedLocationProviderClient locationClient) {
        this.activity = activity;
        this.locationClient = locationClient;
    }

    @Override
    public final Object invoke(Object location) {
        int errorCode = TWDDActivity.defaultErrorCode;
        TWDDActivity activity = this.activity;
        Location param;
        if ((param = (Location) location) != null) {
            LatLng latLng = new LatLng(param.getLatitude(), param.getLongitude());
            activity.reverseGeocode(latLng);
        } else {
            Task task = this.locationClient.getLastLocation();
            ResultCallback6 callback = new ResultCallback6(activity, 1);
            // The Activity-scoped listener is removed when the activity stops, so a late result
            // does not reach a stopped screen.
            task.addOnSuccessListener(activity, new RentalRefreshListener(callback));
        }

        return Unit.INSTANCE;
    }
}
