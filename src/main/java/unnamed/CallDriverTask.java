package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.WidEcid;

import org.json.JSONObject;

/**
 * Loads the payment record of a designated-driver trip by its call-driver id, so the history list
 * can show the final fare; the callback receives the record, or null on failure.
 */
public final class CallDriverTask extends AsyncTask<CallDriverTask.Request, Void, WidEcid> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public static final class Request {
        public final String callDriverId;

        public Request(String callDriverId) {
            this.callDriverId = callDriverId;
        }
    }

    public CallDriverTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final WidEcid doInBackground(Request... requests) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject param = new JSONObject();
            // Only the first Request is used.
            param.put("calldriver_id", requests[0].callDriverId);
            param.put("phone", app.regionInfo.phone);
            param.put("source", app.getString(R.string.appTypeNew));
            request.url = "https://api.example/payCenter/cgi/get.do/widEcidGet";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A non-200 status falls through to null without logging; only exceptions are logged.
            if (request.statusCode == 200) {
                JSONObject reply = new JSONObject(request.response);
                JSONObject data = reply.optJSONObject("data");
                // The "data" object is used when present; otherwise the whole reply is used.
                return new WidEcid(data != null ? data : reply);
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(WidEcid result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
