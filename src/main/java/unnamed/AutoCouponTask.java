package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Redeems the coupon code that came with the link that opened the app; the callback gets the
 * server's message (empty when it has none), or null on failure.
 */
public final class AutoCouponTask extends AsyncTask<String, Void, String> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public AutoCouponTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final String doInBackground(String... codes) {
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("memid", app.regionInfo.memberId);
            // Only the first code is sent. With no argument, codes[0] throws, which is caught and
            // gives null.
            json.put("wid", codes[0]);
            json.put("classId", app.getString(R.string.appTypeNew));
            json.put("OS", "Android");
            json.put("version", app.versionName);
            http.url = "https://custapp.taxi.example/ReferDef/autocoupon.ashx";
            http.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any status but 200 gives null.
            if (http.statusCode == 200) {
                // A 200 reply without msg gives "" through optString. A non-JSON body throws and
                // gives null.
                return new JSONObject(http.response).optString("msg");
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(String message) {
        if (callback != null) {
            callback.onResult(message);
        }
    }
}
