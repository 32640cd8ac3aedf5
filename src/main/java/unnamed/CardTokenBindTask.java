package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Binds a saved credit card's token to the logged-in member. The callback gets the server's lock
 * message for the card ("" when the card may be used), or null when the request failed.
 */
public final class CardTokenBindTask extends AsyncTask<CardTokenBindTask.CardTokenParams, Void, String> {

    public final TaxiApp app;
    public final ResultCallback5<String> callback;

    public CardTokenBindTask(TaxiApp app, ResultCallback5<String> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final String doInBackground(CardTokenParams... params) {
        HttpRequest request = new HttpRequest();
        try {
            // Only the first params object is read; called with none, this throws and the callback
            // gets null.
            CardTokenParams p = params[0];
            JSONObject json = new JSONObject();
            // The phone is sent only after TaxiApp.shiftChars, under encode_phone.
            json.put("encode_phone", TaxiApp.shiftChars(app.regionInfo.phone));
            json.put("group", app.regionInfo.group);
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            json.put("card_token", p.cardToken);
            json.put("app_card_token", p.appCardToken);
            HashMap<String, String> form = new HashMap<>(1);
            // The JSON travels as the single form field "json", not as a JSON body.
            form.put("json", json.toString());
            request.url = "https://api.taxi.example/ccapp/cgi/get.do/cardTokenBind";
            request.postForm(form);
            // A non-200 status or a null body falls through to null, the failure result.
            if (request.statusCode == 200 && request.response != null) {
                JSONObject result = new JSONObject(request.response);
                // Status "OK" gives "", so the card may be used; otherwise msg, and a refusal
                // without msg also yields "".
                return "OK".equals(result.optString("status")) ? "" : result.optString("msg", "");
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static final class CardTokenParams {
        public final String cardToken;
        public final String appCardToken;

        public CardTokenParams(String cardToken, String appCardToken) {
            this.cardToken = cardToken;
            this.appCardToken = appCardToken;
        }
    }
}
