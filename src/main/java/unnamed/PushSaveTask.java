package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reports to the server what became of a push: its serial number ("pushSn") and the step, e.g.
 * "receive" once the phone got it. A push without a serial number is not reported.
 */
public final class PushSaveTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Must be set before execute; doInBackground reads it without a null check.
     */
    public Context context;

    @Override
    public final Boolean doInBackground(String... params) {
        String pushSn = params.length > 0 ? params[0] : null;
        // Without a serial number no request is sent and the result is false.
        if (pushSn == null || pushSn.length() == 0) {
            return false;
        }
        TaxiApp app = (TaxiApp) context.getApplicationContext();
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            // Only the shifted form of the short phone is sent.
            json.put("encode_short_phone", TaxiApp.shiftChars(app.regionInfo.shortPhone));
            json.put("group", app.regionInfo.group);
            json.put("push_sn", pushSn);
            // A missing step is sent as an empty "action".
            json.put("action", params.length > 1 ? params[1] : "");
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            HashMap<String, String> param = new HashMap<>(1);
            param.put("json", json.toString());
            http.url = "https://cc.fleet.example/ccapp/cgi/get.do/pushSave";
            http.postForm(param);
            // Success needs both HTTP 200 and status "OK"; an unparsable body throws and counts as
            // failure.
            return http.statusCode == 200 && "OK".equals(new JSONObject(http.response).optString("status"));
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return false;
        }
    }
}
