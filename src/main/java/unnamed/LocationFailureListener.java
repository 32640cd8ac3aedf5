package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * No location fix: the origin is looked up at the last known point instead, as when the
 * permission is missing.
 */
public final class LocationFailureListener implements OnFailureListener {
    public final TWDDActivity activity;

    public LocationFailureListener(TWDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        // getLastLatLng gives null when no provider holds a fix; reverseGeocode receives it as is.
        activity.reverseGeocode(LocationUtils.getLastLatLng(activity));
    }
}
