/*
 * AsyncTask that posts a limit-check request built from a TaskParams and the app's region phone.
 * It hands the returned message, or null, to an optional callback on completion. doInBackground
 * only returns text when the service answers HTTP 200 with a payload whose sp_retid is 2. Every
 * other outcome, including exceptions, yields null.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class PaymentLimitCheckTask extends AsyncTask {
    public final TaxiApp app;
    public final ResultCallback5<String> callback;

    public PaymentLimitCheckTask(TaxiApp app, ResultCallback5<String> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] taskParamsArray) {
        // Only the first execute argument is read, and it must be a TaskParams.
        TaskParams params = (TaskParams) taskParamsArray[0];
        try {
            HttpRequest request = new HttpRequest();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("exec_spid", "chkLmtTask");
            jsonObject.put("ppe_id", params.ppeId);
            jsonObject.put("lmtTask", params.lmtTask);
            jsonObject.put("tel", app.regionInfo.phone);
            jsonObject.put("ppe_comid", params.ppeComId);
            request.url = "https://payapi.example/ebill/ppe_exec_sp.php";
            request.post(jsonObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            int responseCode = request.statusCode;
            if (responseCode == 200) {
                // A response without a payload object makes optJSONObject return null. The next
                // line then throws, and the catch below turns that into a null result.
                JSONObject payload = new JSONObject(request.response).optJSONObject("payload");
                int sp_RetId = payload.optInt("sp_retid");
                // For example, a payload of sp_retid 2 with sp_retmsg "X" returns "X", while
                // sp_retid 1 falls through to null.
                if (sp_RetId == 2) {
                    String sp_RetMsg = payload.optString("sp_retmsg");
                    return sp_RetMsg;
                }
            }
        }
        catch (Exception ex) {
            // Failures are only logged, so the callback cannot tell a network or parse error from
            // a normal non-2 answer.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        String param = (String) result;
        super.onPostExecute(param);
        // The callback runs on the main thread, and a null result is passed on as is.
        if (callback != null) callback.onResult(param);
    }

    public static final class TaskParams {
        public final String ppeId;
        public final int lmtTask;
        public final String ppeComId;

        public TaskParams(String ppeId, int lmtTask, String ppeComId) {
            this.ppeId = ppeId;
            this.lmtTask = lmtTask;
            this.ppeComId = ppeComId;
        }
    }
}
