package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Reports the outcome of an SMS login to the SMS log service. The callback gets the service's
 * message, or null when the report failed.
 */
public final class SmsLoginCheckTask extends AsyncTask<SmsLoginCheckTask.SmsLoginParams, Void, String> {

    public final TaxiApp app;
    public final ResultCallback5<? super String> callback;

    public SmsLoginCheckTask(TaxiApp app, ResultCallback5<? super String> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final String doInBackground(SmsLoginParams... params) {
        HttpRequest request = new HttpRequest();
        try {
            SmsLoginParams p = params[0];
            JSONObject param = new JSONObject();
            param.put("uuid", app.uuid);
            param.put("pushid", app.fcmToken);
            param.put("osType", "android");
            param.put("appId", app.getString(R.string.appTypeNew));
            // A missing region info sends an empty phone instead of throwing.
            param.put("phone", app.regionInfo != null ? app.regionInfo.phone : "");
            // The SMS number the check was sent to: the entry of recentSearches at pendingCount.
            String smsPhone = "";
            // pendingCount is used as an index only when it is within recentSearches. Otherwise,
            // or when the list is null, an empty smsPhone is sent.
            if (app.recentSearches != null && app.pendingCount >= 0 && app.pendingCount < app.recentSearches.size()) {
                smsPhone = app.recentSearches.get(app.pendingCount);
            }
            param.put("smsPhone", smsPhone);
            param.put("smsMsg", app.pendingMessage);
            param.put("isSuccess", p.success);
            param.put("debugMsg", p.message);
            request.url = "https://feservice.smslog.example/api/sms/v1/SmsLog/SmsLoginCheck";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (request.statusCode == 200) {
                // optString returns "" for an absent msg, so a 200 reply never gives null.
                return new JSONObject(request.response).optString("msg");
            }
        } catch (Exception e) {
        }
        // A non-200 status or any exception, which is dropped unlogged, reaches the callback as
        // null.
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // The callback may be null; the report is then sent and the answer ignored.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /** Whether the SMS login succeeded, and the server's debug message of a failed one. */
    public static final class SmsLoginParams {
        public final boolean success;
        public final String message;

        public SmsLoginParams(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }
}
