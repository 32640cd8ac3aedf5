package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import java.util.concurrent.Executors;

/**
 * The device's last location for the coupon call screen: it becomes the pick-up and is resolved
 * to an address, after which the call goes on; with no location the GPS notice is shown.
 */
public final class AddressPresenter implements OnSuccessListener<Location> {
    public final CouponCallCarFragment fragment;
    public final boolean callOptions;

    public AddressPresenter(CouponCallCarFragment fragment, boolean fixedFare) {
        this.fragment = fragment;
        this.callOptions = fixedFare;
    }

    @Override
    public final void onSuccess(Location location) {
        // A null location means no last fix is known. The progress dialog closes first, then the
        // GPS notice is shown, and no lookup starts.
        if (location == null) {
            DialogHelper.dismissProgressDialog();
            fragment.showGpsDisabledDialog();
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The pick-up gets the coordinate at once, with empty text, before the address lookup
        // returns.
        fragment.currentAddress = new Address("", latLng);
        new AddressLookupTask(fragment.app, new AddressResultHandler(this), fragment.app.networkState.mapApi)
                .executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{latLng});
    }
}
