package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the airport places used by the booking screens, named in Chinese or English; the callback
 * receives the places, or null when the request or the parsing fails.
 */
public final class AirportSettingTask extends AsyncTask<AirportSettingTask.Params, Void, ArrayList<Address>> {
    public final TaxiApp app;
    public final ResultCallback5<ArrayList<Address>> callback;

    public static final class Params {
        public final boolean chinese;

        public Params(boolean chinese) {
            this.chinese = chinese;
        }
    }

    public AirportSettingTask(TaxiApp app, ResultCallback5<ArrayList<Address>> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final ArrayList<Address> doInBackground(Params... params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // params[0] must be given. Its flag picks the lang query, zh or en.
            httpRequest.url = "https://booking-api.example/api/v9.0/airportsetting?lang=" + (params[0].chinese ? "zh" : "en");
            httpRequest.get();
            // A missing Data array gives an empty list, not null.
            JSONArray list = new JSONObject(httpRequest.response).optJSONArray("Data");
            ArrayList<Address> places = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // A missing Lat or Lng becomes 0.0. A missing Address or Name becomes an empty
                    // string.
                    Address address = new Address(item.optString("Address"),
                            new LatLng(item.optDouble("Lat", 0.0), item.optDouble("Lng", 0.0)));
                    address.setDisplay(item.optString("Name"));
                    places.add(address);
                }
            }
            return places;
        } catch (Exception e) {
            // Any failure, in the request or in parsing, logs the URL and the raw response and
            // yields null.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<Address> result) {
        // With no callback, the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
