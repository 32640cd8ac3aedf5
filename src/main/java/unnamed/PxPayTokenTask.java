package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Pays the current payment with the stored PxPay binding token; the callback receives the server's
 * answer, or null.
 */
public final class PxPayTokenTask extends AsyncTask<PxPayTokenTask.Params, Void, Object> {

    public static final class Params {
        public final String token;

        public Params(String token) {
            this.token = token;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5 callback;

    public PxPayTokenTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Params... params) {
        HttpRequest request = new HttpRequest();
        try {
            // Without a current payment state, Ecid and Amount are sent as empty strings.
            PaymentRequest payment = app.couponState;
            JSONObject post = new JSONObject();
            post.put("AppMemberId", app.regionInfo.phone);
            post.put("Token", params[0].token);
            post.put("Ecid", payment != null ? payment.ecid : "");
            post.put("Amount", payment != null ? payment.amount : "");
            request.url = "https://pxpayplus.binding.example/TokenPay";
            request.post(post.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Only the HTTP status is checked; the body's own status is left to the callback,
            // which polls on any answer.
            if (request.statusCode == 200) {
                return new JSONObject(request.response);
            }
        } catch (Exception e) {
            // Unlike the other PxPay tasks, only a default message is logged, not the URL or
            // response.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
