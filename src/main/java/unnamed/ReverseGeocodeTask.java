package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import java.util.ArrayList;

/**
 * Reverse-geocodes one point with the app's address lookup. The callback gets the addresses there,
 * the best match first and then the nearby places, or null when nothing was found.
 */
public final class ReverseGeocodeTask extends AsyncTask<LatLng, Void, ArrayList<Address>> {
    public final ResultCallback5 callback;

    public ReverseGeocodeTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    public final ArrayList<Address> doInBackground(LatLng... latLngs) {
        try {
            TaxiApp app = TaxiApp.getInstance();
            AddressLookupTask.SearchResult result = (AddressLookupTask.SearchResult)
                    new AddressLookupTask(app, null, app.networkState.mapApi).doInBackground(new LatLng[]{latLngs[0]});
            if (result == null || result.address == null) {
                return null;
            }
            ArrayList<Address> addresses = new ArrayList<>();
            addresses.add(result.address);
            if (result.nearby != null) {
                for (Address address : result.nearby) {
                    if (address != null) {
                        addresses.add(address);
                    }
                }
            }
            return addresses;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<Address> addresses) {
        if (callback != null) {
            callback.onResult(addresses);
        }
    }
}
