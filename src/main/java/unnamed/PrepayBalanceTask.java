package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import org.json.JSONObject;

/**
 * Loads the member's prepaid balance at one signing company. The callback, a ResultCallback5 or
 * ResultCallback, receives the balance, or null on failure.
 */
public final class PrepayBalanceTask extends AsyncTask<PrepayBalanceTask.SigningInfoParams, Void, PrePayBalanceP2> {
    public final Object callback;

    public static final class SigningInfoParams {
        public final String companyId;

        public SigningInfoParams(String companyId) {
            this.companyId = companyId;
        }
    }

    public PrepayBalanceTask(Object callback) {
        this.callback = callback;
    }

    @Override
    public final PrePayBalanceP2 doInBackground(SigningInfoParams... params) {
        TaxiApp app = (TaxiApp) TaxiApp.appContext;
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("exec_spid", "qryprepaid");
            json.put("tel", app.regionInfo.phone);
            json.put("ppe_comid", params.length > 0 && params[0].companyId != null ? params[0].companyId : "");
            json.put("app_type", app.getString(R.string.appType));
            request.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (request.response == null || request.response.isEmpty()) {
                return null;
            }
            JSONObject payload = new JSONObject(request.response).optJSONObject("payload");
            return payload != null ? new PrePayBalanceP2(payload) : null;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPostExecute(PrePayBalanceP2 result) {
        if (callback instanceof ResultCallback5) {
            ((ResultCallback5) callback).onResult(result);
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(result);
        }
    }
}
