package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Uploads the member's name, e-mail and birthday; the callback, when given, receives true only for
 * a 200 reply with status OK.
 */
public final class UpdateProfileTask extends AsyncTask<Void, Void, Boolean> {
    public final TaxiApp app;
    public final MemberProfile profile;
    public final ResultCallback5 callback;

    public UpdateProfileTask(TaxiApp app, MemberProfile profile, ResultCallback5 callback) {
        this.app = app;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("encode_short_phone", TaxiApp.shiftChars(app.regionInfo.shortPhone));
            json.put("group", app.regionInfo.group);
            // Null profile fields are sent as empty strings, so every key is always present.
            json.put("fm_name", profile.memberName != null ? profile.memberName : "");
            json.put("mail", profile.email != null ? profile.email : "");
            json.put("year_of_birth", profile.yearOfBirth != null ? profile.yearOfBirth : "");
            json.put("month_of_birth", profile.monthOfBirth != null ? profile.monthOfBirth : "");
            json.put("sex", profile.sex != null ? profile.sex : "");
            // lang is always sent empty.
            json.put("lang", "");
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            HashMap<String, String> param = new HashMap<>(1);
            // The whole profile travels as one form field named "json".
            param.put("json", json.toString());
            http.url = "https://service.example/ccapp/cgi/get.do/memInfoUpd";
            http.postForm(param);
            // A non-200 status returns false without reading the body.
            if (http.statusCode == 200) {
                JSONObject reply = new JSONObject(http.response);
                // Any status other than "OK", or a reply without a status, gives false.
                return "OK".equals(reply.optString("status"));
            }
        } catch (Exception e) {
            // Network and JSON errors are logged and end as false; nothing is thrown to the
            // caller.
            CrashlyticsLogger.logDefault();
        }
        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // A cancelled task skips onPostExecute, so the callback then hears nothing.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
