/*
 * Runs in the background and posts the region phone, a work id, the OS type and an app source
 * string as one JSON form field to a booking-call endpoint. It then hands the returned Calledno
 * value to the listener on completion. The app and listener fields must be set before the task
 * runs.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

public final class CallNumberTask extends BaseAsyncTask {

    public TaxiApp app;
    public ResultCallback5 listener;

    @Override
    public final Object doInBackground(Object[] args) {
        String calledno = null;
        // The first argument must be a WorkIdRequest, otherwise the cast fails outside the try
        // block.
        WorkIdRequest workidReq = (WorkIdRequest) args[0];
        TaxiApp app = this.app;
        HttpRequest hr = new HttpRequest();
        JSONObject jsonp = new JSONObject();
        try {
            jsonp.put("phone", app.regionInfo.phone);
            jsonp.put("work_id", workidReq.workId);
            jsonp.put("os_type", "android");
            jsonp.put("source", app.getString(R.string.appTypeNew));
            hr.url = "https://service.example/ccapp/cgi/get.do/widBookCall";
            HashMap<String, String> postParams = new HashMap<>(1);
            postParams.put("json", jsonp.toString());
            hr.postForm(postParams);
            // A number is taken only from a 200 response whose status is OK; any other status, a
            // JSON parse error or a network exception leaves calledno null.
            if (hr.statusCode == 200) {
                JSONObject obj = new JSONObject(hr.response);
                if (obj.optString("status").equals("OK")) {
                    calledno = obj.optString("Calledno");
                }
            }
        } catch (Exception e) {
        }
        return calledno;
    }

    @Override
    public final void onPostExecute(Object object) {
        String calledno = (String) object;
        super.onPostExecute(calledno);
        // The listener receives null when no number was found. An exception it throws is swallowed
        // after CrashlyticsLogger.logDefault is called.
        try {
            listener.onResult(calledno);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
    }

    public static final class WorkIdRequest {
        public String workId;
    }
}
