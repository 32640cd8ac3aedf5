package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Fetches the referral status of this phone: the callback receives the reply object, whose "phone"
 * array lists the friends who joined with this member's code, or null on failure.
 */
public final class ReferralStatusTask extends AsyncTask<Void, Void, JSONObject> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public ReferralStatusTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final JSONObject doInBackground(Void... params) {
        HttpRequest request = new HttpRequest();
        try {
            // Uri.Builder encodes each query value, so a phone holding "+" arrives intact.
            Uri.Builder builder = Uri.parse("https://refer.example/api/passgener/v1/ReferStatus").buildUpon();
            builder.appendQueryParameter("phone", app.regionInfo.phone);
            builder.appendQueryParameter("appId", app.getString(R.string.appTypeNew));
            builder.appendQueryParameter("osType", "android");
            request.url = builder.toString();
            request.get();
            // Anything but status 200 with "status" equal to "OK", or any exception including
            // unparsable JSON, ends in null.
            if (request.statusCode == 200) {
                JSONObject json = new JSONObject(request.response);
                if ("OK".equals(json.optString("status"))) {
                    return json;
                }
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(JSONObject result) {
        // Runs on the main thread; a null callback drops the result.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
