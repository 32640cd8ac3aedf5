package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Posts a query about a signing (params: company id, signing number) on the e-bill service and hands the payload, or null on failure, to the
 * callback on the UI thread.
 */
public class EbillQueryTask extends AsyncTask<String, Void, JSONObject> {
    public final TaxiApp app;
    public final ResultCallback5<JSONObject> callback;
    private final String url;

    public EbillQueryTask(TaxiApp app, ResultCallback5<JSONObject> callback, String url) {
        this.app = app;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final JSONObject doInBackground(String... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("mid", app.regionInfo.phone);
            // Fewer than two params throw here; the task then logs and returns null.
            json.put("company_id", params[0]);
            json.put("signing_no", params[1]);
            request.url = url;
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A cancelled task or an empty body counts as failure, the same as an exception.
            if (isCancelled() || request.response == null || request.response.isEmpty()) {
                return null;
            }
            // Only the payload object is returned. A reply without one, or with a payload that is
            // not an object, gives null.
            return new JSONObject(request.response).optJSONObject("payload");
        } catch (Exception e) {
            // Records the URL and the raw response before returning null.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
            return null;
        }
    }

    @Override
    public final void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        // A null callback is allowed; the result is then dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
