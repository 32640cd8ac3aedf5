package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Logs the member out on the server. Callers clear the local user data at once and do not wait
 * for it; the callback gets true when the server accepted the logout.
 */
public final class AsyncTaskRunner extends BaseAsyncTask<Void, Void, Boolean> {

    public final TaxiApp app;
    public final ResultCallback5<Boolean> callback;

    public AsyncTaskRunner(TaxiApp app, ResultCallback5<Boolean> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        try {
            JSONObject jParams = new JSONObject();
            // The phone goes out through TaxiApp.shiftChars, not as entered.
            jParams.put("encode_phone", TaxiApp.shiftChars(app.regionInfo.phone));
            jParams.put("uuid", app.uuid);
            jParams.put("deviceToken", app.fcmToken);
            jParams.put("os_type", "android");
            // Taken from the "PickTeam" preferences, separate from app.uuid. It is empty when
            // never stored.
            jParams.put("device_uuid", app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("uuid", ""));
            // The whole request travels as one form field named "json".
            HashMap<String, String> dataMap = new HashMap<>(1);
            dataMap.put("json", jParams.toString());
            HttpRequest request = new HttpRequest();
            request.url = "https://api.taxi.example/ccapp/cgi/get.do/packLogout";
            request.postForm(dataMap);
            // Only status "OK" gives true. An empty reply or another status gives false, and a
            // non-JSON body throws, is logged and gives false.
            if (request.response != null && request.response.length() > 0) {
                return "OK".equals(new JSONObject(request.response).optString("status"));
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // Runs the base handling before the callback.
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
