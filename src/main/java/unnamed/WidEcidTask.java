package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Reads the pay center's record of a paid work (its amount among it); the callback receives the
 * record, or null when there is no answer.
 */
public final class WidEcidTask extends AsyncTask<WidEcidTask.Params, Void, Object> {

    public static final class Params {
        public final String wid;

        public Params(String wid) {
            this.wid = wid;
        }
    }

    public final ResultCallback5 callback;

    public WidEcidTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Params... params) {
        HttpRequest request = new HttpRequest();
        try {
            TaxiApp app = TaxiApp.getInstance();
            JSONObject param = new JSONObject();
            // params[0] and app.regionInfo must be present; otherwise the task throws, which is
            // logged, and the result is null.
            param.put("wid", params[0].wid);
            param.put("phone", app.regionInfo.phone);
            param.put("source", app.getString(R.string.appTypeNew));
            request.url = "https://paycenter.example/payCenter/cgi/get.do/widEcidGet";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Only status 200 is read; any other status gives null without logging.
            if (request.statusCode == 200) {
                JSONObject reply = new JSONObject(request.response);
                JSONObject data = reply.optJSONObject("data");
                // The callback receives the "data" object when the reply has one, otherwise the
                // whole reply, so it is a JSONObject either way.
                return data != null ? data : reply;
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
