package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Charges the current payment with its Google Pay prime (arguments: amount, order id, transaction
 * id twice, message); the callback receives whether the charge was accepted.
 */
public final class AndroidPayTask extends AsyncTask<String, Void, Boolean> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public AndroidPayTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject param = new JSONObject();
            param.put("amt", args[0]);
            param.put("order_id", args[1]);
            param.put("trans_id", args[2]);
            param.put("rec_trade_id", args[3]);
            param.put("message", args[4]);
            // Without a coupon state, the ecid is sent empty.
            param.put("ecid", app.couponState != null ? app.couponState.ecid : "");
            param.put("phone", app.regionInfo.phone);
            param.put("appId", app.getString(R.string.appTypeNew));
            param.put("os_type", "android");
            request.url = "https://paycenter.example/payCenter/cgi/get.do/androidPay";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Only HTTP 200 with status OK counts as accepted. Any other status, or any exception,
            // returns false.
            if (request.statusCode == 200) {
                return "OK".equals(new JSONObject(request.response).optString("status"));
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean accepted) {
        if (callback != null) {
            // accepted is never null here.
            callback.onResult(accepted);
        }
    }
}
