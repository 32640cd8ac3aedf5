package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.util.MapApiType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Place suggestions for the typed text (params: the text and, when searching around the user,
 * "lat,lng"). The callback gets the {@link PlaceItem}s (a single no-result row when the server
 * found nothing), or null on failure.
 */
public final class PlaceSearchTask extends AsyncTask<String, Void, ArrayList<PlaceItem>> {
    /**
     * Optional; without it results are dropped.
     */
    public ResultCallback5 callback;
    public TaxiApp app;
    public MapApiType apiType;
    public boolean useCurrentLocation;

    @Override
    public final ArrayList<PlaceItem> doInBackground(String... params) {
        HttpRequest request = new HttpRequest();
        try {
            String query = params[0];
            Uri.Builder builder = Uri.parse("https://maps.taxi-service.example/api/geocoder/v4.0/placesearch").buildUpon();
            builder.appendQueryParameter("Input", query);
            // The location is sent only when given and non-empty.
            if (params.length > 1 && params[1] != null && params[1].length() > 0) {
                builder.appendQueryParameter("Location", params[1]);
            }
            if (useCurrentLocation) {
                // Marks the search as one for a pickup point.
                builder.appendQueryParameter("IsPickup", "true");
            }
            // Any locale without "zh" asks for English results.
            if (!app.getLocale().contains("zh")) {
                builder.appendQueryParameter("lang", "en");
            }
            request.url = builder.toString();
            // The app's shared session cookies go with the request.
            request.cookies = app.networkState.cookies;
            request.get();
            // A non-200 answer or an empty body is a failure: the callback gets null.
            if (request.statusCode != 200 || request.response == null) {
                return null;
            }
            JSONObject json = new JSONObject(request.response);
            JSONArray results = json.optJSONArray("Results");
            ArrayList<PlaceItem> items = results != null
                    ? PlaceItem.initByJsonArray(app, results, MapApiType.tmc) : new ArrayList<PlaceItem>();
            if (items.isEmpty()) {
                // A successful search never returns an empty list; the no-result row keeps the
                // typed text and "NoResultsNext".
                items.add(new PlaceItem(query, json.optString("NoResultsNext", null)));
            }
            return items;
        } catch (Exception e) {
            // Parse errors end as null, like network errors.
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<PlaceItem> items) {
        // A cancelled search reports nothing, so an older query cannot replace newer results.
        if (!isCancelled() && callback != null) {
            callback.onResult(items);
        }
    }
}
