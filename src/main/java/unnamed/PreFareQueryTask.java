package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.PreFare;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reads back an earlier fixed-fare quote by its uuid (arguments: uuid, fleet id, car class); the
 * callback receives the quote, or null when the request fails or the status is not "OK".
 */
public final class PreFareQueryTask extends AsyncTask<String, Void, PreFare> {
    /**
     * Exactly one of the two callbacks is set, depending on the constructor used.
     */
    public final ResultCallback callback;
    public final ResultCallback5 callback5;

    public PreFareQueryTask(ResultCallback callback) {
        this.callback = callback;
        this.callback5 = null;
    }

    public PreFareQueryTask(ResultCallback5 callback) {
        this.callback = null;
        this.callback5 = callback;
    }

    @Override
    protected PreFare doInBackground(String... args) {
        // Starts empty, so the catch logs an empty response when the request itself failed.
        String response = "";
        try {
            TaxiApp app = TaxiApp.getInstance();
            JSONObject json = new JSONObject();
            // args[0] is required; with no arguments the exception path returns null.
            json.put("uuid", args[0]);
            // Fleet id and car class are optional; missing or null ones are sent as empty strings.
            json.put("bfleet_id", args.length > 1 && args[1] != null ? args[1] : "");
            json.put("car_class", args.length > 2 && args[2] != null ? args[2] : "");
            json.put("phone", app.regionInfo.phone);

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://api.example/ccapp/cgi/get.do/preFareQuery";
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;

            JSONObject answer = new JSONObject(response);
            // Any status other than "OK", including a missing one, means no quote.
            if (!"OK".equals(answer.optString("status"))) {
                return null;
            }
            return new PreFare(answer);
        } catch (Exception e) {
            // The raw response is logged, which tells a network failure apart from a malformed
            // answer.
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    protected void onPostExecute(PreFare result) {
        if (callback != null) {
            callback.onResult(result);
        }
        if (callback5 != null) {
            callback5.onResult(result);
        }
    }
}
