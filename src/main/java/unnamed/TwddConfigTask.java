package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingSetting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the booking settings (one per booking type) for the app type and the member's phone or
 * region; the callback gets the list, or null on failure.
 */
public final class TwddConfigTask extends AsyncTask<TwddConfigTask.Query, Void, ArrayList<BookingSetting>> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public TwddConfigTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    /** Settings query by the member's phone. */
    public static class Query {
        public final String appType;
        public final String key;

        public Query(String appType, String phone) {
            this.appType = appType;
            this.key = phone;
        }

        public String keyName() {
            return "Phone";
        }
    }

    /** Settings query by region id. */
    public static class Request extends Query {
        public Request(String appType, String regionId) {
            super(appType, regionId);
        }

        @Override
        public String keyName() {
            return "Region";
        }
    }

    @Override
    public final ArrayList<BookingSetting> doInBackground(Query... queries) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // Only the first query is read. With no query the index throws, and the catch below
            // turns that into null.
            Query query = queries[0];
            Uri.Builder builder = Uri.parse("https://booking-api.example/api/v8.0/twddconfig").buildUpon();
            builder.appendQueryParameter("APP", query.appType);
            // The parameter name comes from the query's class: "Phone" for Query and "Region" for
            // Request.
            builder.appendQueryParameter(query.keyName(), query.key);
            // Any locale without "zh" asks for English. A Chinese locale sends no Language
            // parameter and gets the server's default.
            if (!app.getLocale().contains("zh")) {
                builder.appendQueryParameter("Language", "en");
            }
            httpRequest.url = builder.toString();
            httpRequest.get();
            if (httpRequest.statusCode != 200 || httpRequest.response == null || httpRequest.response.isEmpty()) {
                return null;
            }
            JSONObject json = new JSONObject(httpRequest.response);
            JSONArray settings = json.optJSONArray("Settings");
            if (settings == null) {
                return null;
            }
            // The partner flag and pay methods are shared by every setting. A missing PayMethod
            // becomes an empty array, so each BookingSetting still gets one.
            boolean partner = json.optBoolean("Partner", false);
            JSONArray payMethods = json.optJSONArray("PayMethod");
            if (payMethods == null) {
                payMethods = new JSONArray();
            }
            ArrayList<BookingSetting> list = new ArrayList<>(settings.length());
            for (int i = 0; i < settings.length(); i++) {
                list.add(new BookingSetting(settings.getJSONObject(i), partner, payMethods));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<BookingSetting> result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
