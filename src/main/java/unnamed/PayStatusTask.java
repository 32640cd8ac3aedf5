package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the server side of the current payment; the result's message is non-empty when the
 * server refused it, and the callback receives null when there is no answer.
 */
public final class PayStatusTask extends AsyncTask<Void, Void, PayStatusTask.Result> {

    public static final class Result {
        public final String message;

        public Result(String message) {
            this.message = message;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5 callback;

    public PayStatusTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    /**
     * The current payment's code, amount and pay method with the member and app, as the pay center
     * takes them.
     */
    static JSONObject paymentParams(TaxiApp app) throws JSONException {
        // couponState must be set before this runs; otherwise the reads below throw, and the task
        // answers null.
        PaymentRequest payment = app.couponState;
        JSONObject param = new JSONObject();
        param.put("ecid", payment.ecid);
        param.put("qrid", payment.qrId);
        param.put("sid", payment.sid);
        param.put("amt", payment.amount);
        // A missing pay method is sent as an empty code.
        param.put("pay_method", payment.mpayMethod != null ? payment.mpayMethod.getmCode() : "");
        param.put("phone", app.regionInfo.phone);
        param.put("appId", app.getString(R.string.appTypeNew));
        param.put("os_type", "android");
        return param;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject param = paymentParams(app);
            request.url = "https://paycenter.example/payCenter/cgi/get.do/payStatus";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any status other than 200 falls through to null, the same as no answer.
            if (request.statusCode == 200) {
                JSONObject reply = new JSONObject(request.response);
                // Status OK means the server accepted the payment, which gives an empty message.
                if ("OK".equals(reply.optString("status"))) {
                    return new Result("");
                }
                // alert_msg takes precedence; msg is used only when alert_msg is empty.
                String message = reply.optString("alert_msg");
                return new Result(message.length() > 0 ? message : reply.optString("msg"));
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
