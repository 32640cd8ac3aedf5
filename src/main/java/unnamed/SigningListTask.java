package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PaySigningBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the member's signing (company bill) accounts of one mode, "" for all. The callback, a
 * ResultCallback5 or ResultCallback, receives the list (possibly empty), or null on failure.
 */
public final class SigningListTask extends AsyncTask<Object, Void, ArrayList<PaySigningBean>> {
    public final TaxiApp app;
    public final Object callback;

    /** The signing mode to list: "2" prepaid, "4" company bill, "" every mode. */
    public static class PayInfoParams {
        public final String mode;

        public PayInfoParams(String mode) {
            // Null becomes "", the every-mode value, so doInBackground can call mode.length() and
            // equals without a null check.
            this.mode = mode != null ? mode : "";
        }
    }

    public static final class Request extends PayInfoParams {
        public Request(String mode) {
            super(mode);
        }
    }

    public SigningListTask(TaxiApp app, Object callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final ArrayList<PaySigningBean> doInBackground(Object... params) {
        // Missing params, or a first param that is not PayInfoParams, list every mode.
        String mode = params != null && params.length > 0 && params[0] instanceof PayInfoParams
                ? ((PayInfoParams) params[0]).mode : "";
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("exec_spid", "qrysigning");
            json.put("tel", app.regionInfo.phone);
            json.put("mode", mode);
            json.put("app_type", app.getString(R.string.appType));
            request.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // No reply body counts as a failure (null), not as an empty list.
            if (request.response == null || request.response.isEmpty()) {
                return null;
            }
            JSONObject reply = new JSONObject(request.response);
            JSONObject payload = reply.optJSONObject("payload");
            // A reply without payload is a failure (null). A payload without pkt_json gives an
            // empty list.
            if (payload == null) {
                return null;
            }
            JSONArray array = payload.optJSONArray("pkt_json");
            ArrayList<PaySigningBean> list = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        PaySigningBean bean = new PaySigningBean(array.getJSONObject(i));
                        // Filtered again on the client. For example, mode "2" drops an entry whose
                        // getMode() is "4"; mode "" keeps all.
                        if (mode.length() == 0 || mode.equals(bean.getMode())) {
                            list.add(bean);
                        }
                    } catch (Exception e) {
                        // A malformed entry is skipped.
                        CrashlyticsLogger.logDefault();
                    }
                }
            }
            return list;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPostExecute(ArrayList<PaySigningBean> result) {
        // A callback of neither type gets nothing, and the result is dropped.
        if (callback instanceof ResultCallback5) {
            ((ResultCallback5) callback).onResult(result);
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(result);
        }
    }
}
