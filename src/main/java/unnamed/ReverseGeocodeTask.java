package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.NearbyResult;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up the places around one point with the company's geocoder. The callback gets them as
 * {@link NearbyResult}s, nearest first (each resolves to a full address through its next URL), or
 * null when the lookup failed.
 */
public final class ReverseGeocodeTask extends AsyncTask<LatLng, Void, ArrayList<NearbyResult>> {
    public final ResultCallback5 callback;

    public ReverseGeocodeTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    public final ArrayList<NearbyResult> doInBackground(LatLng... latLngs) {
        HttpRequest request = new HttpRequest();
        try {
            TaxiApp app = TaxiApp.getInstance();
            LatLng latLng = latLngs[0];
            Uri.Builder builder = Uri.parse("https://geo.example/api/geocoder/v4.0/reversegeocode").buildUpon();
            // Locale.TAIWAN keeps a dot as the decimal mark. Six decimals give about 0.1 m,
            // latitude first, e.g. "25.033964,121.564468".
            builder.appendQueryParameter("Location", String.format(Locale.TAIWAN, "%.06f,%.06f", latLng.latitude, latLng.longitude));
            // Chinese locales use the service default. All other locales ask for English.
            if (!app.getLocale().contains("zh")) {
                builder.appendQueryParameter("lang", "en");
            }
            request.url = builder.toString();
            request.timeout = app.networkState.reverseGeoTimeout;
            request.get();
            // A non-200 status or an empty body means failure. This returns null, not an empty
            // list.
            if (request.statusCode != 200 || request.response == null || request.response.isEmpty()) {
                return null;
            }
            JSONArray results = new JSONObject(request.response).optJSONArray("Results");
            // A reply without Results means nothing is near. Callers get an empty list, which they
            // treat differently from null.
            return results == null ? new ArrayList<NearbyResult>() : NearbyResult.initByJsonArray(results);
        } catch (Exception e) {
            // Network and parse errors are logged and reported as failure (null).
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<NearbyResult> results) {
        // Without a callback the result is dropped.
        if (callback != null) {
            callback.onResult(results);
        }
    }
}
