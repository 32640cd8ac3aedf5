package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the member's share text (the invitation message with the refer code) into
 * app.sessionState.shareText.
 */
public final class ShareTask extends AsyncTask<Void, Void, Void> {

    public final TaxiApp app;

    public ShareTask(TaxiApp app) {
        this.app = app;
    }

    /**
     * Runs off the main thread. The result is only stored and nothing is posted back.
     */
    @Override
    public final Void doInBackground(Void... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("memid", app.regionInfo.memberId);
            json.put("group", app.regionInfo.group);
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            // Capacity 1 for the single "json" form field.
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            request.url = "https://api.taxi.example/ccapp/cgi/get.do/share";
            request.postForm(form);
            // A non-200 status or an empty body leaves the share text unchanged.
            if (request.statusCode == 200 && request.response != null) {
                JSONObject result = new JSONObject(request.response);
                ReferralConfig config = app.sessionState;
                // A reply without share text keeps the current one.
                if (config != null && "OK".equals(result.optString("status"))) {
                    config.shareText = result.optString("share_text", config.shareText);
                }
            }
        } catch (Exception e) {
            // Any failure, bad JSON included, is only logged and the share text stays as it was.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
}
