package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the server whether and on which terms a work may be cancelled now. The answer carries a code
 * naming the case (e.g. "DRV_NOT_ARRIVE", "BELOW_3MIN", "NO_PENALTY", "DRV_TOARRIVE_OR_ARRIVE") and
 * the cancel id to send with the cancel; the callback gets null when no answer came.
 */
public final class CancelCheckTask extends BaseAsyncTask<CancelCheckTask.Params, Void, CancelCheckTask.Result> {

    /** The work to check. */
    public static final class Params {
        /**
         * An unset work id is sent as an empty string.
         */
        public String workId = "";
    }

    /** The server's answer. */
    public static final class Result {
        public final boolean isOk;
        public final String code;
        public final String cancelId;
        public final String message;

        public Result(JSONObject json) {
            // isOk holds only for an exact "OK"; missing fields read as "".
            isOk = "OK".equals(json.optString("status"));
            code = json.optString("code", "");
            cancelId = json.optString("cancel_id", "");
            message = json.optString("msg", "");
        }
    }

    /**
     * Both fields are assigned after construction. A null callback drops the result.
     */
    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public Result doInBackground(Params... params) {
        String response = "";
        try {
            JSONObject json = new JSONObject();
            json.put("work_id", params[0].workId);

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://dispatch-api.example/ccapp/cgi/get.do/cancelCheck";
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;
            // Any parsable reply becomes a Result, even when the status is not OK. Null only means
            // the request or parsing threw, so callers must check isOk.
            return new Result(new JSONObject(response));
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
