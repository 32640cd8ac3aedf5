package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Checks a coupon or promo code typed by the user, with the last known coordinates (params: code,
 * latitude, longitude). The callback receives the reply text, "" when there was none.
 */
public final class CouponCheckTask extends AsyncTask<String, Void, String> {
    public final TaxiApp app;
    public final StringCallback callback;

    public CouponCheckTask(TaxiApp app, StringCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            JSONObject json = new JSONObject();
            json.put("phone", app.regionInfo.phone);
            json.put("code", params[0]);
            // Missing or null coordinates are sent as "", so lat and lng are always in the
            // request.
            json.put("lat", params.length > 1 && params[1] != null ? params[1] : "");
            json.put("lng", params.length > 2 && params[2] != null ? params[2] : "");
            json.put("classId", app.getString(R.string.appTypeNew));
            json.put("OS", "Android");
            json.put("version", app.versionName);
            HttpRequest request = new HttpRequest();
            // The whole JSON goes in the one query parameter "json", encoded as UTF-8 so its
            // quotes and braces survive the URL.
            request.url = "https://custapp.taxi.example/ReferDef/promocode.ashx?json=" + URLEncoder.encode(json.toString(), "UTF-8");
            request.get();
            // A null response is turned into "", so this method never returns null.
            return request.response != null ? request.response : "";
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return "";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
