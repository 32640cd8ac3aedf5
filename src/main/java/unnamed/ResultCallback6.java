package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.twdd.TWDDActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The last known location for the TWDD screen, asked for when no current fix came: the origin is
 * looked up there, or at the default point when there is none.
 */
public final class ResultCallback6 implements Function1<Object, Unit> {
    /**
     * target is cast to TWDDActivity in invoke. Any other object fails there.
     */
    public final Object target;
    public final int kind;

    public ResultCallback6(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object result) {
        TWDDActivity activity = (TWDDActivity) target;
        Location location = (Location) result;
        // With no known location the default point is used, so a lookup always runs.
        LatLng latLng = location != null
                ? new LatLng(location.getLatitude(), location.getLongitude())
                : LocationUtils.getDefaultLatLng();
        activity.reverseGeocode(latLng);
        return Unit.INSTANCE;
    }
}
