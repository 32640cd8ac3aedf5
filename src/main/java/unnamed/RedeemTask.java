package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Posts a redemption code to the redeem service off the main thread and hands the result to the
 * callback.
 */
public final class RedeemTask extends AsyncTask {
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
    public final Object doInBackground(Object[] objArr) {
        // Only the first request is used. An empty array throws, is caught, and yields null.
        TaxiApp app = this.app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            RedeemRequest redeemRequest = (RedeemRequest) objArr[0];
            JSONObject jSONObject = new JSONObject();
            // The customer's phone is sent twice, as the changer and as the operator.
            jSONObject.put("ChangerPhone", app.regionInfo.phone);
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("Phone", app.regionInfo.phone);
            jSONObject3.put("OperatorCode", "叫車客戶");
            jSONObject2.put("Operator", jSONObject3);
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put("RedemptionCode", redeemRequest.discountId);
            jSONObject4.put("ChangerInfo", jSONObject);
            jSONObject4.put("Source", app.getString(R.string.appTypeNew));
            jSONObject4.put("Other", jSONObject2);
            httpRequest.url = "https://redeem.example/api/v1/redeem";
            httpRequest.post(jSONObject4.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A reply that is not JSON throws and ends in the catch, which logs the URL and
            // response.
            JSONObject jSONObject5 = new JSONObject(httpRequest.response);
            RedeemResult redeemResult = new RedeemResult();
            redeemResult.status = "";
            redeemResult.message = "";
            // Missing keys give "", never null.
            redeemResult.status = jSONObject5.optString("Status");
            redeemResult.message = jSONObject5.optString("StatusMessage");
            // The "IsValid" value is read but not kept.
            jSONObject5.optBoolean("IsValid");
            return redeemResult;
        } catch (Exception unused) {
            CrashlyticsLogger.logMessages(
                "url", httpRequest.url,
                "response", httpRequest.response);
            // Null signals failure to onPostExecute, and the callback then receives null.
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        RedeemResult redeemResult = (RedeemResult) obj;
        super.onPostExecute(redeemResult);
        ResultCallback5 callback = this.callback;
        // With no callback set, the result is discarded.
        if (callback != null) {
            callback.onResult(redeemResult);
        }
    }
}
