/*
 * Refreshes the member's profile in the background. doInBackground posts a form whose single json
 * field carries the member request, applies the reply to regionInfo when it succeeds, then caches
 * the customer id in preferences. onPostExecute runs onDone on the main thread whatever happened.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Query member information
 */
public final class MemberInfoTask extends AsyncTask<Void, Void, Void> {
    /**
     * Set this before the task finishes to be notified; it runs even after a failed request.
     */
    public Runnable onDone;
    public final TaxiApp app;

    public MemberInfoTask(TaxiApp app) {
        this.app = app;
    }

    @Override
    public final Void doInBackground(Void... params) {
        TaxiApp app = this.app;
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("encode_short_phone", TaxiApp.shiftChars(app.regionInfo.memberId));
            json.put("group", app.regionInfo.group);
            json.put("lang", "");
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            json.put("sync_flag", "1");

            final String queryJSON = "json";
            HashMap<String, String> param = new HashMap<>(1);
            param.put(queryJSON, json.toString());

            final String queryUrl = "https://cc.fleet.example/ccapp/cgi/get.do/memInfoV2";
            http.url = queryUrl;
            http.postForm(param);
            // The body is parsed before the status check, so a non-JSON reply of any status throws
            // and skips the cust_id save below.
            json = new JSONObject(http.response);
            // The profile is applied only for HTTP 200 together with status OK; any other
            // combination leaves regionInfo unchanged.
            if (http.statusCode == 200) {
                String status = json.optString("status");
                if (status.equals("OK")) {
                    app.regionInfo.applyProfile(json);
                }
            }
            // This runs whether or not the profile was applied, so an earlier cust id is written
            // again after a failed refresh.
            if (app.regionInfo.getCustId() != null && app.regionInfo.getCustId().length() > 0) {
                SharedPreferences shared = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putString("cust_id", app.regionInfo.getCustId());
                editor.apply();
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        if (onDone != null) {
            onDone.run();
        }
    }
}
