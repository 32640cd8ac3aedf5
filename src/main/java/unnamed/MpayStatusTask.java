package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Reads the state of the current mobile payment; the callback receives the server's answer, or
 * null when there is no answer.
 */
public final class MpayStatusTask extends AsyncTask<Void, Void, Object> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public MpayStatusTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject param = new JSONObject();
            // Without a coupon state the ecid is sent empty.
            param.put("ecid", app.couponState != null ? app.couponState.ecid : "");
            param.put("phone", app.regionInfo.phone);
            param.put("appId", app.getString(R.string.appTypeNew));
            param.put("os_type", "android");
            request.url = "https://paycenter.example/payCenter/cgi/get.do/mpayStatus";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Only status 200 yields a result. Any other status gives null, as an exception does.
            if (request.statusCode == 200) {
                // A body that is not a JSON object throws, is logged, and gives null.
                return new JSONObject(request.response);
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The callback is optional. onPostExecute runs on the UI thread, so it may touch views.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
