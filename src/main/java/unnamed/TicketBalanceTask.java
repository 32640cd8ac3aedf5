package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import org.json.JSONObject;

/**
 * Loads the member's ride ticket balance, with the part still pending; the callback receives it,
 * or null on failure.
 */
public final class TicketBalanceTask extends AsyncTask<String, Void, PrePayBalanceP2> {
    public TaxiApp app;
    /**
     * Optional; without it the result is dropped.
     */
    public TaskResultCallback callback;

    @Override
    public final PrePayBalanceP2 doInBackground(String... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject user = new JSONObject();
            user.put("User", app.regionInfo.phone);
            user.put("UserType", "customer-phone");
            JSONObject data = new JSONObject();
            data.put("Individual", user);
            request.url = "https://e-wallet.service.example/api/v1.1/ticket/balance";
            request.post(data.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Only a 200 answer is parsed. Any other status gives null.
            if (request.statusCode == 200) {
                return new PrePayBalanceP2(new JSONObject(request.response));
            }
        } catch (Exception e) {
            // A network or parse failure logs the url and the raw response, then gives null.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
        }
        return null;
    }

    @Override
    public final void onPostExecute(PrePayBalanceP2 result) {
        // Runs on the main thread. Null is passed on too, so the callback must handle a failed
        // load.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
