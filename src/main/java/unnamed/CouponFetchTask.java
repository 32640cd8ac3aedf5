package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches until when the member may not call again after a no-show, a cancel or a late cancel;
 * the callback gets the {@link StopTimes}, or null on failure.
 */
public final class CouponFetchTask extends AsyncTask<Void, Void, CouponFetchTask.StopTimes> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public CouponFetchTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    /** Stop times in epoch milliseconds; 0 means no stop. */
    public static final class StopTimes {
        /**
         * optLong gives 0 for a missing or non-numeric key, so such a key reads as no stop.
         */
        public final long noshowStopTime;
        public final long cancelStopTime;
        public final long lateCancelStopTime;

        public StopTimes(JSONObject json) {
            noshowStopTime = json.optLong("noshow_stop_time");
            cancelStopTime = json.optLong("cancel_stop_time");
            lateCancelStopTime = json.optLong("latecancel_stop_time");
        }
    }

    @Override
    public final StopTimes doInBackground(Void... params) {
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("memid", app.regionInfo.memberId);
            json.put("phone", app.regionInfo.phone);
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            // The JSON is posted as the single form field "json".
            HashMap<String, String> param = new HashMap<>(1);
            param.put("json", json.toString());
            http.url = "https://service.example/ccapp/cgi/get.do/couponFetch";
            http.postForm(param);
            // Only a 200 reply whose status is "OK" gives StopTimes; another code, another status
            // or a body that fails to parse ends in null.
            if (http.statusCode == 200) {
                JSONObject reply = new JSONObject(http.response);
                if ("OK".equals(reply.optString("status"))) {
                    return new StopTimes(reply);
                }
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(StopTimes result) {
        // The callback may be null; the result is then dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
