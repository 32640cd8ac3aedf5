package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends the member's e-mail for verification. The callback receives the server's message: empty
 * when the address is already confirmed, the notice text when a verification mail was sent, and
 * null when there was no usable reply.
 */
public final class UserInfoTask extends AsyncTask<Void, Void, String> {
    public final TaxiApp app;
    public final MemberProfile profile;
    public final ResultCallback5 callback;

    public UserInfoTask(TaxiApp app, MemberProfile profile, ResultCallback5 callback) {
        this.app = app;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final String doInBackground(Void... params) {
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("encode_short_phone", TaxiApp.shiftChars(app.regionInfo.shortPhone));
            json.put("group", app.regionInfo.group);
            // A null e-mail is sent as an empty string.
            json.put("mail", profile.email != null ? profile.email : "");
            json.put("lang", "");
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            // The whole request travels as one form field named "json".
            HashMap<String, String> param = new HashMap<>(1);
            param.put("json", json.toString());
            http.url = "https://service.example/ccapp/cgi/get.do/memEmailPush";
            http.postForm(param);
            // A non-200 status gives null without reading the body.
            if (http.statusCode == 200) {
                JSONObject reply = new JSONObject(http.response);
                if ("OK".equals(reply.optString("status"))) {
                    // A reply without msg also gives "", the same answer as an already confirmed
                    // address.
                    return reply.optString("msg", "");
                }
            }
        } catch (Exception e) {
            // Errors are logged and end as null, the same as a non-OK reply.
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
