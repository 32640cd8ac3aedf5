package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Tells the payment server that the current payment starts.
 */
public final class MpayStartTask extends AsyncTask<Void, Void, Void> {
    public final TaxiApp app;

    public MpayStartTask(TaxiApp app) {
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpRequest request = new HttpRequest();
        try {
            PaymentRequest payment = app.couponState;
            JSONObject param = new JSONObject();
            param.put("ecid", payment.ecid);
            param.put("qrid", payment.qrId);
            param.put("sid", payment.sid);
            param.put("amt", payment.amount);
            param.put("pay_method", payment.mpayMethod != null ? payment.mpayMethod.getmCode() : "");
            param.put("phone", app.regionInfo.phone);
            param.put("appId", app.getString(R.string.appTypeNew));
            param.put("os_type", "android");
            request.url = "https://paycenter.example/payCenter/cgi/get.do/mpayStart";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
}
