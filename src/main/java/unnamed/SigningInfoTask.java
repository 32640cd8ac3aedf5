package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Looks up the signing company for an id the user entered: whether it exists, its message, and
 * whether it opens by member id instead of by phone ("notTel").
 */
public final class SigningInfoTask extends AsyncTask<SigningInfoTask.Param, Void, SigningInfoTask.Result> {
    public final ResultCallback5 callback;

    public static final class Param {
        public final String memberId;

        public Param(String memberId) {
            this.memberId = memberId;
        }
    }

    public static final class Result {
        public String companyId;
        public boolean found;
        public boolean notTel;
        public String message;
    }

    public SigningInfoTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    public final Result doInBackground(Param... params) {
        TaxiApp app = (TaxiApp) TaxiApp.appContext;
        try {
            HttpRequest httpRequest = new HttpRequest();
            JSONObject json = new JSONObject();
            json.put("tel", app.regionInfo.phone);
            // The id the user typed is sent as the company id (ppe_comid).
            json.put("ppe_comid", params[0].memberId);
            json.put("app_type", app.getString(R.string.appType));
            httpRequest.url = "https://payapi.taxi-service.example/ebill/cominfo.php";
            httpRequest.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any other status code falls through and returns null, as an exception does.
            if (httpRequest.statusCode == 200) {
                JSONObject reply = new JSONObject(httpRequest.response);
                Result result = new Result();
                // The entered id is kept as companyId; the reply gives no id of its own.
                result.companyId = params[0].memberId;
                // Both flags must be 1. optInt returns 0 for an absent field, so a missing flag
                // means not found.
                result.found = reply.optInt("Svc") == 1 && reply.optInt("Api_ret") == 1;
                result.message = reply.optString("Msg", "");
                JSONObject payload = reply.optJSONObject("payload");
                if (payload != null) {
                    // Only the string "1" sets notTel. A missing payload or field leaves it false,
                    // which means opening by phone.
                    result.notTel = "1".equals(payload.optString("not_tel"));
                }
                return result;
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
