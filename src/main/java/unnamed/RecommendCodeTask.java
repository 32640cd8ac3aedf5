/*
 * Fetches the member's referral code in the background with a GET whose json query parameter holds
 * the request. It stores the returned code in sessionState.referCode and writes it to the
 * Recommend preferences under the key code. Exceptions are only logged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Query refer/invite code
 */
public final class RecommendCodeTask extends AsyncTask<Void, Void, Void> {

    /**
     * Must be assigned before execute, since doInBackground reads it without a null check.
     */
    public TaxiApp app;

    public RecommendCodeTask() {
    }

    @Override
    public final Void doInBackground(Void... Param) {
        TaxiApp app = this.app;
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("mid", app.regionInfo.memberId);
            json.put("target", "pay_sgw");
            // Joins three parts with |: an app type of X and a member id of 42 give
            // get_recomm_codeV2|X|42.
            json.put("payload",
                    "get_recomm_codeV2" + "|" + app.getString(R.string.appTypeNew) + "|" + app.regionInfo.memberId);
            json.put("token", "get_recomm_codeV2");
            Uri.Builder builder = Uri.parse("https://paygw.fleet.example/redir/get.do/redir").buildUpon();
            builder.appendQueryParameter("json", json.toString());

            http.url = builder.toString();
            http.get();
            json = new JSONObject(http.response);
            ReferralConfig config = app.sessionState;
            // There is no status check: a reply without recomm_code keeps the old code, which is
            // still written back to preferences.
            config.referCode = json.optString("recomm_code", config.referCode);
            final String name = "Recommend";
            final SharedPreferences prefs = TaxiApp.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
            final String key = "code";
            prefs.edit().putString(key, config.referCode).apply();
        } catch (Exception e2) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
}
