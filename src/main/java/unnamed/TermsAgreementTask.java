package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the server whether the member has agreed to the current terms of service; an agreement is
 * remembered under "isTermAgree" so the question is not asked at later logins.
 */
public final class TermsAgreementTask extends AsyncTask<Void, Void, Boolean> {

    public final TaxiApp app;

    public TermsAgreementTask(TaxiApp app) {
        this.app = app;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            // A null regionInfo throws here. It is caught and counts as not agreed.
            json.put("memid", app.regionInfo.memberId);
            json.put("group", app.regionInfo.group);
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            request.url = "https://api.taxi.example/ccapp/cgi/get.do/termsAgreement";
            request.postForm(form);
            if (request.statusCode == 200 && request.response != null) {
                JSONObject result = new JSONObject(request.response);
                // Both values are compared as strings. optString gives "" for a missing key, which
                // counts as not agreed.
                return "OK".equals(result.optString("status")) && "1".equals(result.optString("agree"));
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        // Any failure counts as not agreed, so the terms are asked for again instead of being
        // skipped.
        return false;
    }

    @Override
    public final void onPostExecute(Boolean agreed) {
        super.onPostExecute(agreed);
        // Only an agreement is stored. A refusal never writes false over an earlier agreement.
        if (agreed != null && agreed) {
            app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("isTermAgree", true).apply();
        } else if (app.regionInfo != null) {
            app.regionInfo.showAgreeTerm = true;
        }
    }
}
