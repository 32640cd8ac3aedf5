package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;

import java.util.Locale;

/**
 * The airport guide's navigation choice: opens a map app at the order's pickup point. Without a
 * pickup location, or with no map app, only the dialog closes.
 */
public final class AirportNavigationClickListener implements DialogInterface.OnClickListener {
    public final BookingDetailFragment host;

    public AirportNavigationClickListener(BookingDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // If the detail or its order data is missing, the pick-up is null, and openMapAt then does
        // nothing.
        Address pickup = host.orderDetail != null && host.orderDetail.getOrderData() != null
                ? host.orderDetail.getOrderData().getOnAddress() : null;
        openMapAt(host, pickup);
        dialog.dismiss();
    }

    /** Opens a map app at the pick-up; without its location, or with no map app, nothing opens. */
    public static void openMapAt(Fragment host, Address pickup) {
        if (pickup != null && pickup.getLocation() != null) {
            LatLng location = pickup.getLocation();
            String label = pickup.getDisplay() != null ? pickup.getDisplay() : "";
            // Locale.US keeps a dot as the decimal separator, with six decimals. For example, 1.5,
            // 2.25 gives geo:1.500000,2.250000?q=1.500000,2.250000(label).
            Uri uri = Uri.parse(String.format(Locale.US, "geo:%.06f,%.06f?q=%.06f,%.06f(%s)",
                    location.latitude, location.longitude, location.latitude, location.longitude, label));
            try {
                host.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                CrashlyticsLogger.logDefault();
            }
        }
    }
}
