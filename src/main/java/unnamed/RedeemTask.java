package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.discount.DiscountMainRecordActivity.RedeemCallback;

import org.json.JSONObject;

/**
 * Posts a redemption code to the redeem service off the main thread and hands the result to the
 * callback.
 */
public final class RedeemTask extends AsyncTask {
    public TaxiApp app;
    public RedeemCallback listener;

    public final class RedeemRequest {
        public String redemptionCode;
    }

    public final class RedeemResult {
        public String status;
        public String statusMessage;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Only the first request is used. An empty array throws, is caught, and yields null.
        RedeemRequest[] requests = (RedeemRequest[]) objArr;
        TaxiApp app = this.app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            RedeemRequest redeemRequest = requests[0];
            JSONObject jSONObject = new JSONObject();
            // The customer's phone is sent twice, as the changer and as the operator.
            jSONObject.put("ChangerPhone", app.regionInfo.phone);
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("Phone", app.regionInfo.phone);
            jSONObject3.put("OperatorCode", "叫車客戶");
            jSONObject2.put("Operator", jSONObject3);
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put("RedemptionCode", redeemRequest.redemptionCode);
            jSONObject4.put("ChangerInfo", jSONObject);
            jSONObject4.put("Source", app.getString(R.string.appTypeNew));
            jSONObject4.put("Other", jSONObject2);
            httpRequest.url = "https://redeem.example/api/v1/redeem";
            httpRequest.send(jSONObject4.toString(), HttpRequest.CONTENT_TYPE_JSON);
            // A reply that is not JSON throws and ends in the catch, which logs the URL and
            // response.
            JSONObject jSONObject5 = new JSONObject(httpRequest.response);
            RedeemResult redeemResult = new RedeemResult();
            redeemResult.status = "";
            redeemResult.statusMessage = "";
            // Missing keys give "", never null.
            redeemResult.status = jSONObject5.optString("Status");
            redeemResult.statusMessage = jSONObject5.optString("StatusMessage");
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
        RedeemCallback callback = this.listener;
        // With no listener set, the result is discarded.
        if (callback != null) {
            callback.onRedeemed(redeemResult);
        }
    }
}
