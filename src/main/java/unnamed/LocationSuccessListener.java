package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.menu.EnterCouponFragment;

import kotlin.jvm.functions.Function1;

/**
 * Receives a location fix: either hands it to a function, or (mode 1) keeps its coordinates on
 * the coupon entry fragment, which sends them with a coupon check. A null fix changes nothing.
 */
public final class LocationSuccessListener implements OnSuccessListener<Location> {
    public final Function1 function;
    public final EnterCouponFragment fragment;
    public final int mode;

    public LocationSuccessListener(Function1 function) {
        this.function = function;
        this.fragment = null;
        this.mode = 0;
    }

    public LocationSuccessListener(EnterCouponFragment fragment, int mode) {
        this.function = null;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onSuccess(Location location) {
        // The function form gets every fix, null included; mode is not checked.
        if (function != null) {
            function.invoke(location);
            return;
        }
        // Other modes and null fixes leave the fragment's coordinates as they were.
        if (mode == 1 && location != null) {
            // Stored as decimal text, for example 25.047924 from String.valueOf(double).
            fragment.latitude = String.valueOf(location.getLatitude());
            fragment.longitude = String.valueOf(location.getLongitude());
        }
    }
}
