/*
 * Redeems a discount code in the background. doInBackground builds a JSON request from the
 * RedeemRequest and the app's region phone, POSTs it and turns the reply into a RedeemResult.
 * onPostExecute, on the UI thread, hands that result, or null on any failure, to the callback.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class RedeemTask extends AsyncTask {
    /**
     * Must be set before execute; if it is null, the first use throws inside the try and the task
     * yields null.
     */
    public TaxiApp app;
    public ResultCallback5 callback;

    public static final class RedeemRequest {
        /** The discount (redemption) code to redeem. */
        public String discountId;
    }

    public static final class RedeemResult {
        public String status;
        public String message;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        TaxiApp app = this.app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            // A missing or wrongly typed first parameter throws here, is caught below and yields
            // null.
            RedeemRequest redeemRequest = (RedeemRequest) params[0];
            JSONObject changerInfo = new JSONObject();
            // The same phone number is sent twice, as ChangerInfo.ChangerPhone and as
            // Other.Operator.Phone.
            changerInfo.put("ChangerPhone", app.regionInfo.phone);
            JSONObject other = new JSONObject();
            JSONObject operator = new JSONObject();
            operator.put("Phone", app.regionInfo.phone);
            // OperatorCode is a fixed literal and does not depend on any input.
            operator.put("OperatorCode", "叫車客戶");
            other.put("Operator", operator);
            JSONObject request = new JSONObject();
            request.put("RedemptionCode", redeemRequest.discountId);
            request.put("ChangerInfo", changerInfo);
            request.put("Source", app.getString(R.string.appTypeNew));
            request.put("Other", other);
            httpRequest.url = "https://redeem.example/api/v1/redeem";
            // Blocks the background thread until the response is stored in httpRequest.response.
            httpRequest.post(request.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A reply that is not a JSON object throws here and ends in the catch block.
            JSONObject reply = new JSONObject(httpRequest.response);
            RedeemResult redeemResult = new RedeemResult();
            redeemResult.status = "";
            redeemResult.message = "";
            // optString returns "" for missing keys, so status and message are never null on
            // success.
            redeemResult.status = reply.optString("Status");
            redeemResult.message = reply.optString("StatusMessage");
            reply.optBoolean("IsValid");
            return redeemResult;
        } catch (Exception unused) {
            // Records the URL and the raw response; the response may be null if the failure came
            // before the POST.
            CrashlyticsLogger.logMessages(
                "url", httpRequest.url,
                "response", httpRequest.response);
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // result is null when doInBackground failed, and that null is passed on unchanged.
        RedeemResult redeemResult = (RedeemResult) result;
        super.onPostExecute(redeemResult);
        ResultCallback5 callback = this.callback;
        // With no callback set, the result is discarded.
        if (callback != null) {
            // The callback must treat null as a failed redemption.
            callback.onResult(redeemResult);
        }
    }
}
