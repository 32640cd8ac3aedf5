package unnamed;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.data.Address;

/**
 * Opens the call-car screen from the device's last location, or from the stored default point
 * when the device has none; for the coupon call screen the point becomes its pick-up instead.
 */
public final class LastLocationListener implements OnSuccessListener<Location> {
    public final BaseActivity2 host;
    public final String defaultLatitude;
    public final String defaultLongitude;
    public final BaseActivity2 activity;
    public final boolean isCallCar;
    public final int payUi;
    public final Bundle bundle;
    public final CouponCallCarFragment fragment;

    /**
     * Call-car form: host starts the call-car activity for activity, and fragment stays null.
     */
    public LastLocationListener(BaseActivity2 host, String defaultLatitude, String defaultLongitude, BaseActivity2 activity, boolean isCallCar, int payUi, Bundle bundle) {
        this.host = host;
        this.defaultLatitude = defaultLatitude;
        this.defaultLongitude = defaultLongitude;
        this.activity = activity;
        this.isCallCar = isCallCar;
        this.payUi = payUi;
        this.bundle = bundle;
        this.fragment = null;
    }

    /**
     * Coupon form: only fragment and the default point are used; host is null.
     */
    public LastLocationListener(CouponCallCarFragment fragment, String defaultLatitude, String defaultLongitude) {
        this.host = null;
        this.defaultLatitude = defaultLatitude;
        this.defaultLongitude = defaultLongitude;
        this.activity = null;
        this.isCallCar = false;
        this.payUi = 0;
        this.bundle = null;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Location location) {
        LatLng latLng;
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            // A default that is null or not a number ends here: nothing opens and the pick-up is
            // unchanged.
            try {
                latLng = new LatLng(Double.parseDouble(defaultLatitude), Double.parseDouble(defaultLongitude));
            } catch (Exception e) {
                return;
            }
        }
        // The fragment check must come first, because in the coupon form host is null.
        if (fragment != null) {
            fragment.currentAddress = new Address("", latLng);
            return;
        }
        host.startCallCarActivity(activity, new Address("", latLng), isCallCar, payUi, bundle);
    }
}
