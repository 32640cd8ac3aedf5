package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Asks for a wallet's payment page of an order (arguments: order id, transaction id); the callback
 * receives its address, or null.
 */
public class WalletPageTask extends AsyncTask<String, Void, String> {
    public TaxiApp app;
    public ResultCallback5 callback;
    /** The wallet's path on the pay host, such as "jkosPay". */
    private final String wallet;

    public WalletPageTask(String wallet) {
        this.wallet = wallet;
    }

    @Override
    protected final String doInBackground(String... args) {
        // A missing app, a failed request or a reply that is not JSON all end in the catch below,
        // and the callback then gets null.
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            // args[0] and args[1] must both be given; with fewer, the lookup throws and the result
            // is null.
            json.put("order_id", args[0]);
            json.put("trans_id", args[1]);
            // A tappay_test string of "0" selects the test endpoint; any other value uses the live one.
            request.url = "0".equals(app.getString(R.string.tappay_test))
                    ? "https://payapitest2.pay.example/" + wallet + "/act.do/ecRequest"
                    : "https://payapi2.pay.example/" + wallet + "/act.do/ecRequest";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            JSONObject reply = new JSONObject(request.response);
            // The address is taken only when both Svc and Api_ret equal "1".
            if ("1".equals(reply.optString("Svc")) && "1".equals(reply.optString("Api_ret"))) {
                return reply.getString("paymentUrl");
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(String paymentUrl) {
        // With no callback set, the address is dropped.
        if (callback != null) {
            callback.onResult(paymentUrl);
        }
    }
}
