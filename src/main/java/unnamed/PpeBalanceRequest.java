package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import org.json.JSONObject;

/**
 * Runs one balance query of the e-bill service (ppe_exec_sp) for the member and hands the answer to
 * a ResultCallback5 or ResultCallback.
 */
final class PpeBalanceRequest {
    private PpeBalanceRequest() {
    }

    /**
     * Runs the stored procedure spid with the member's phone and, when key is given, one more
     * field; the balance in the payload, or null on failure.
     */
    static PrePayBalanceP2 query(TaxiApp app, String spid, String key, String value) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("exec_spid", spid);
            json.put("tel", app.regionInfo.phone);
            // There is at most one extra field; when key is null, value is ignored.
            if (key != null) {
                json.put(key, value);
            }
            json.put("app_type", app.getString(R.string.appType));
            request.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A missing or empty body gives null here, without a parse error being logged as a
            // crash.
            if (request.response == null || request.response.isEmpty()) {
                return null;
            }
            JSONObject payload = new JSONObject(request.response).optJSONObject("payload");
            // An answer without a "payload" object counts as failure, not as an empty balance.
            return payload != null ? new PrePayBalanceP2(payload) : null;
        } catch (Exception e) {
            // Any network or JSON failure is logged and returned as null, never thrown.
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static void deliver(Object callback, Object result) {
        // ResultCallback5 is checked first; any other callback type, and null, is dropped
        // silently.
        if (callback instanceof ResultCallback5) {
            ((ResultCallback5) callback).onResult(result);
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(result);
        }
    }
}
