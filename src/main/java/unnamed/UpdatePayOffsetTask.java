/*
 * Background task that sends a pay-offset update for one work id and reports success to a
 * callback. The request sends a JSON body, as the single form field "json", with work_id, os_type,
 * a source string resource, and an upd_data object holding the offset and offset name. It succeeds
 * only on HTTP 200 with status "OK". onPostExecute passes the Boolean to the callback on the UI
 * thread.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.OffsetCheckCallback;

import java.util.HashMap;

import org.json.JSONObject;

public final class UpdatePayOffsetTask extends BaseAsyncTask {
    public OffsetCheckCallback callback;
    public TaxiApp app;

    public UpdatePayOffsetTask(TaxiApp app, OffsetCheckCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Only the first parameter is used, and this cast sits outside the try, so a wrong type
        // fails the task.
        final UpdatePayOffsetTask.OffsetParams param = (UpdatePayOffsetTask.OffsetParams) params[0];
        boolean result = false;
        HttpRequest request = new HttpRequest();
        JSONObject json = new JSONObject();

        try {
            json.put("work_id", param.workId);
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            JSONObject updData = new JSONObject();
            updData.put("offset", param.offset);
            updData.put("offsetName", param.offsetName);
            json.put("upd_data", updData);
            request.url = "https://pay.example/ccapp/cgi/get.do/widPayOffsetUpd";
            HashMap<String, String> arrayParams = new HashMap<>(1);
            arrayParams.put("json", json.toString());
            request.execute(arrayParams);
            // Any other status returns false without parsing the body.
            if (request.statusCode == 200) {
                // A malformed body throws JSONException, which the catch turns into false.
                JSONObject resJson = new JSONObject(request.response);
                // optString yields "" for a missing status, so that also counts as failure.
                if (resJson.optString("status").equals("OK")) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            // any failure is reported as an unsuccessful update
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object res) {
        super.onPostExecute(res);
        // doInBackground always returns an autoboxed boolean, so this cast holds.
        Boolean result = (Boolean) res;

        try {
            // Exceptions thrown by the callback, including a null callback, are logged rather than
            // rethrown.
            callback.onResult(result);
        } catch (Exception ex) {
            CrashlyticsLogger.logDefault();
        }
    }

    public static final class OffsetParams {
        public String workId;
        public String offset;
        public String offsetName;

        public OffsetParams(String workId, String offset, String offsetName) {
            this.workId = workId;
            this.offset = offset;
            this.offsetName = offsetName;
        }
    }
}
