package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the server whether the member's e-mail address is verified and keeps the answer in
 * {@code regionInfo.emailConfirmed}; the callback (may be null) gets it, or null on failure.
 */
public final class EmailVerifyTask extends AsyncTask<Void, Void, Boolean> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public EmailVerifyTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            // The member id is sent shifted, not as stored.
            json.put("encode_short_phone", TaxiApp.shiftChars(app.regionInfo.memberId));
            json.put("group", app.regionInfo.group);
            // A missing e-mail is sent as an empty string.
            json.put("mail", app.regionInfo.email != null ? app.regionInfo.email : "");
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            // The whole request goes out as one form field named json.
            HashMap<String, String> param = new HashMap<>(1);
            param.put("json", json.toString());
            http.url = "https://service.example/ccapp/cgi/get.do/emailVerify";
            http.postForm(param);
            // A status other than 200, or a reply status other than "OK", returns null and leaves
            // the stored state unchanged.
            if (http.statusCode == 200) {
                JSONObject reply = new JSONObject(http.response);
                if ("OK".equals(reply.optString("status"))) {
                    // Only "1" means verified; a missing field counts as "0".
                    boolean confirmed = "1".equals(reply.optString("EmailConfirmed", "0"));
                    // Written on the background thread before onPostExecute, so the callback can
                    // read it from regionInfo.
                    app.regionInfo.emailConfirmed = confirmed;
                    return confirmed;
                }
            }
        } catch (Exception e) {
            // Network and parse errors are logged and reported as null.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Boolean confirmed) {
        if (callback != null) {
            callback.onResult(confirmed);
        }
    }
}
