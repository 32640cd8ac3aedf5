package unnamed;

import android.os.AsyncTask;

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
            // The same parameters that PayStatusTask builds for the payment.
            JSONObject param = PayStatusTask.paymentParams(app);
            request.url = "https://paycenter.example/payCenter/cgi/get.do/mpayStart";
            // The reply is not read; nothing waits for the start to be confirmed.
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
        } catch (Exception e) {
            // A failure is only logged, and the payment flow goes on without being told.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
}
