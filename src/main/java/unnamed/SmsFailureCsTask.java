package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Asks the SMS log service for a call from customer service to the given number after an SMS
 * sign-in that didn't go through. The callback gets true when the request failed.
 */
public final class SmsFailureCsTask extends AsyncTask<String, Void, Boolean> {

    public final TaxiApp app;
    public final ResultCallback<Object> callback;

    public SmsFailureCsTask(TaxiApp app, ResultCallback<Object> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(String... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject param = new JSONObject();
            param.put("uuid", app.uuid);
            param.put("osType", "android");
            param.put("appId", app.getString(R.string.appTypeNew));
            param.put("phone", params[0]);
            request.url = "https://feservice.smslog.example/api/sms/v1/SmsLog/SmsFailureCs";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // The result is true on failure: any status other than 200, or any exception, counts
            // as failed.
            return request.statusCode != 200;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public final void onPostExecute(Boolean failed) {
        super.onPostExecute(failed);
        // The callback is required. It is called without a null check.
        callback.onResult(failed);
    }
}
