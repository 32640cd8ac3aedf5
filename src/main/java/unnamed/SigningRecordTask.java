package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Records the signing payment of a booking order.
 */
public final class SigningRecordTask extends AsyncTask<SigningRecordTask.Params, Void, Void> {

    public static final class Params {
        public String orderId;
        public int amount;
        public String signingNo;
    }

    @Override
    protected Void doInBackground(Params... params) {
        // The reply is not read. A failed post or exception is only logged and nothing reaches the
        // caller.
        HttpRequest request = new HttpRequest();
        try {
            TaxiApp app = TaxiApp.getInstance();
            JSONObject json = new JSONObject();
            json.put("exec_spid", "recordsigning");
            json.put("tel", app.regionInfo.phone);
            // Execute must get one Params. A missing one throws on params[0], which is caught and
            // logged.
            json.put("order_id", params[0].orderId);
            // The amount is sent as an integer.
            json.put("amt", params[0].amount);
            json.put("signing_no", params[0].signingNo);
            json.put("app_type", app.getString(R.string.appType));
            request.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
}
