package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressStore;

/**
 * Keeps a geocoder result in the address cache (AddressStore.cache) under its coordinate, so a
 * later lookup of the same point needs no request. The parameters are placeName, address, lat,
 * lng, the result types and the map API name; it returns the cached Address, or null when the
 * coordinate is not a number.
 */
public final class AddressSaveTask extends AsyncTask<String, Void, Address> {
    public TaxiApp app;

    @Override
    public final Address doInBackground(String... params) {
        try {
            String placeName = params[0];
            String text = params[1];
            // parseDouble throws on a null or non-numeric lat or lng. The catch turns that into a
            // null result.
            LatLng location = new LatLng(Double.parseDouble(params[2]), Double.parseDouble(params[3]));
            Address address = new Address(text, location);
            // A null or empty place name leaves the display as the Address constructor set it.
            if (placeName != null && placeName.length() > 0) {
                address.setDisplay(placeName);
            }
            AddressStore.cache.put(AddressStore.cacheKey(address), address);
            return address;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }
}
