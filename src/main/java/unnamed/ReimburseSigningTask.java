package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Fetches the reimbursement signing bill number of a mode (8); the callback receives it, "" when
 * there is none, or null when there is no answer.
 */
public final class ReimburseSigningTask extends AsyncTask<Object, Void, Object> {

    public static final class ReimburseSigningParams {
        public final int mode;

        public ReimburseSigningParams(int mode) {
            this.mode = mode;
        }
    }

    public static final class SigningParams {
        public final int mode;

        public SigningParams(int mode) {
            this.mode = mode;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5 callback;
    public final ResultCallback resultCallback;

    public ReimburseSigningTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
        this.resultCallback = null;
    }

    public ReimburseSigningTask(TaxiApp app, ResultCallback callback) {
        this.app = app;
        this.callback = null;
        this.resultCallback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Mode stays 0 when no parameter, or one of another type, is passed; either params class
        // is accepted.
        int mode = 0;
        Object param = params != null && params.length > 0 ? params[0] : null;
        if (param instanceof ReimburseSigningParams) {
            mode = ((ReimburseSigningParams) param).mode;
        } else if (param instanceof SigningParams) {
            mode = ((SigningParams) param).mode;
        }
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("exec_spid", "qryreimbursesigning");
            json.put("tel", app.regionInfo.phone);
            // The server receives the mode as a string, e.g. "8".
            json.put("mode", String.valueOf(mode));
            json.put("app_type", app.getString(R.string.appType));
            request.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // No body gives null; a body without "payload" also gives null, and a payload without
            // "signing_no" gives "".
            if (request.response == null || request.response.isEmpty()) {
                return null;
            }
            JSONObject payload = new JSONObject(request.response).optJSONObject("payload");
            return payload != null ? payload.optString("signing_no") : null;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Each constructor sets only one callback, so exactly one of these runs.
        if (callback != null) {
            callback.onResult(result);
        }
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }
}
