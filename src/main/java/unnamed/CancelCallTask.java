package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the server for the phone line to call about a running work: the driver's line (type 0) or
 * customer service (type 1). The answer is the number, or null when the server gave none.
 */
public final class CancelCallTask extends BaseAsyncTask<CancelCallTask.Params, Void, String> {

    /** The work and which line to call: 0 the driver, 1 customer service. */
    public static final class Params {
        public final String workId;
        public final int type;

        public Params(String workId, int type) {
            this.workId = workId;
            this.type = type;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5<String> callback;

    public CancelCallTask(TaxiApp app, ResultCallback5<String> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Params... params) {
        // The response is kept outside the try so the log holds whatever arrived; it stays "" when
        // the post itself threw.
        String response = "";
        try {
            Params request = params[0];
            JSONObject json = new JSONObject();
            json.put("work_id", request.workId);
            // The type is sent as the string "0" or "1", not as a number.
            json.put("type", String.valueOf(request.type));

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://dispatch-api.example/ccapp/cgi/get.do/cancelCall";
            // The server reads the request from a form field named "json".
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;

            JSONObject answer = new JSONObject(response);
            // A status other than "OK" gives the same null as a reply without a number.
            if (!"OK".equals(answer.optString("status"))) {
                return null;
            }
            String phone = answer.optString("phone", "");
            // A missing or empty phone becomes null, so callers check only for null.
            return phone.length() > 0 ? phone : null;
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    public void onPostExecute(String phone) {
        super.onPostExecute(phone);
        if (callback != null) {
            callback.onResult(phone);
        }
    }
}
