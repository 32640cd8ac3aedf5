package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the member's profile after login and applies it to app.regionInfo. The callback gets true
 * when the server's profile was applied, false otherwise.
 */
public final class ProfileTask extends AsyncTask<Void, Void, Boolean> {

    public final TaxiApp app;
    public final Activity activity;
    public final ResultCallback5<Boolean> callback;

    public ProfileTask(TaxiApp app, Activity activity, ResultCallback5<Boolean> callback) {
        this.app = app;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            // The phone is sent only in its shifted form, under "encode_phone".
            json.put("encode_phone", TaxiApp.shiftChars(app.regionInfo.phone));
            json.put("group", app.regionInfo.group);
            json.put("uuid", app.uuid);
            // "lang" is always sent empty.
            json.put("lang", "");
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            request.url = "https://api.taxi.example/ccapp/cgi/get.do/profile";
            request.postForm(form);
            // Only HTTP 200 with a body is parsed; anything else returns false without logging.
            if (request.statusCode == 200 && request.response != null) {
                JSONObject result = new JSONObject(request.response);
                if ("OK".equals(result.optString("status"))) {
                    JSONObject profile = result.optJSONObject("profile");
                    // Profile fields are read from "profile" when present, otherwise from the top
                    // level of the answer.
                    app.regionInfo.applyProfile(profile != null ? profile : result);
                    return true;
                }
            }
        } catch (Exception e) {
            // Failures are logged and reported as false, never thrown to the caller.
            CrashlyticsLogger.logDefault();
        }
        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The callback may be null; the profile has already been applied either way.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
