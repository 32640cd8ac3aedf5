package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Syncs the pay state of one work (its id is the parameter) with the server after the pay state
 * changed. The callback gets the server's message ("" when there is none), or null when the sync
 * failed.
 */
public final class PaySyncTask extends AsyncTask<String, Void, String> {

    /**
     * Kept for its string resources and the member id read when the task runs.
     */
    public final TaxiApp app;
    public final ResultCallback5<String> callback;

    public PaySyncTask(TaxiApp app, ResultCallback5<String> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final String doInBackground(String... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("work_id", params[0]);
            json.put("memid", app.regionInfo.memberId);
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            // Capacity 1: the form holds only the "json" field.
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            request.url = "https://api.taxi.example/ccapp/cgi/get.do/paySync";
            request.postForm(form);
            // A non-200 answer or a missing body falls through to null, the failure value.
            if (request.statusCode == 200 && request.response != null) {
                JSONObject result = new JSONObject(request.response);
                if ("OK".equals(result.optString("status"))) {
                    // A missing "msg" gives "" rather than null, so a success without a message
                    // still differs from a failure.
                    return result.optString("msg", "");
                }
            }
        } catch (Exception e) {
            // JSON errors land here too and end as null, like a network failure.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // The callback is optional; without it the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
