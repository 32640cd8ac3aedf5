package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Looks up the amount, vehicle code and merchant id ("amt", "mvpn", "mid") of a dispatched work's
 * payment; the callback receives null when there is no answer.
 */
public final class CardStateTask extends AsyncTask<String, Void, HashMap<String, String>> {
    public final TaxiApp app;
    public final ResultCallback5<HashMap<String, String>> callback;

    public CardStateTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected HashMap<String, String> doInBackground(String... workIds) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject param = new JSONObject();
            // Only the first work id is used; called without one, this throws and the callback
            // gets null.
            param.put("wid", workIds[0]);
            param.put("phone", app.regionInfo.phone);
            param.put("appId", app.getString(R.string.appTypeNew));
            param.put("os_type", "android");
            request.url = "https://paycenter.example/payCenter/cgi/get.do/cardState";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any status other than 200 returns null without logging.
            if (request.statusCode == 200) {
                JSONObject reply = new JSONObject(request.response);
                HashMap<String, String> result = new HashMap<>();
                // optString gives "" for a missing key, so a 200 reply always yields all three
                // keys, possibly empty.
                result.put("amt", reply.optString("amt"));
                result.put("mvpn", reply.optString("mvpn"));
                result.put("mid", reply.optString("mid"));
                return result;
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
        // Without a callback the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
