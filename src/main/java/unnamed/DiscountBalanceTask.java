package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import org.json.JSONObject;

/**
 * Loads the member's discount point balance, with the part still pending, for the company or
 * account given as the first parameter (the region's company when none is given). The callback, a
 * ResultCallback5 or ResultCallback, receives the balance, or null on failure.
 */
public final class DiscountBalanceTask extends AsyncTask<String, Void, PrePayBalanceP2> {
    public final TaxiApp app;
    public final Object callback;

    public DiscountBalanceTask(TaxiApp app, Object callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final PrePayBalanceP2 doInBackground(String... params) {
        HttpRequest request = new HttpRequest();
        try {
            String companyId = params != null && params.length > 0 && params[0] != null ? params[0] : app.regionInfo.enterpriseId;
            JSONObject json = new JSONObject();
            json.put("exec_spid", "qrydpoint");
            json.put("tel", app.regionInfo.phone);
            json.put("ppe_comid", companyId != null ? companyId : "");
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
