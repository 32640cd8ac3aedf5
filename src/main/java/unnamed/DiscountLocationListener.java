package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.data.Address;

/**
 * Stores the last known location as the record page's address; with no location the saved
 * default coordinates are used, and unparsable defaults leave the address unchanged.
 */
public final class DiscountLocationListener implements OnSuccessListener<Location> {
    public final DiscountRecordFragment fragment;
    public final String defaultLatitude;
    public final String defaultLongitude;

    public DiscountLocationListener(DiscountRecordFragment fragment, String defaultLatitude, String defaultLongitude) {
        this.fragment = fragment;
        this.defaultLatitude = defaultLatitude;
        this.defaultLongitude = defaultLongitude;
    }

    @Override
    public final void onSuccess(Location location) {
        LatLng latLng;
        // A null location means no last known fix exists.
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            try {
                // A default that cannot be parsed as a number throws here, and the stored address
                // is then left as it was.
                latLng = new LatLng(Double.parseDouble(defaultLatitude), Double.parseDouble(defaultLongitude));
            } catch (NumberFormatException e) {
                return;
            }
        }
        // The address has no name, only the coordinates.
        fragment.address = new Address("", latLng);
    }
}
