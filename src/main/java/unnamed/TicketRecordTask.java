package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PointRecord;

import org.json.JSONObject;

/**
 * Loads the member's usable ride ticket; the callback receives a Result, or null on failure.
 */
public final class TicketRecordTask extends AsyncTask<Void, Void, TicketRecordTask.Result> {
    public TaxiApp app;
    public TaskResultCallback callback;

    public static final class Result {
        public final boolean success;
        public final PointRecord record;

        public Result(boolean success, PointRecord record) {
            this.success = success;
            this.record = record;
        }
    }

    @Override
    public final Result doInBackground(Void... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject user = new JSONObject();
            // The member is identified by phone number, sent with the user type "customer-phone".
            user.put("User", app.regionInfo.phone);
            user.put("UserType", "customer-phone");
            JSONObject data = new JSONObject();
            data.put("Individual", user);
            request.url = "https://e-wallet.service.example/api/v1.1/ticket/usable";
            request.post(data.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any status other than 200 falls through to null, the same as an exception.
            if (request.statusCode == 200) {
                JSONObject reply = new JSONObject(request.response);
                // A 200 reply whose Status is not exactly "Ok" counts as a failure but still
                // yields a Result rather than null.
                if (!"Ok".equals(reply.optString("Status"))) {
                    return new Result(false, null);
                }
                JSONObject ticket = reply.optJSONObject("Ticket");
                // Success without a Ticket object yields a Result with a null record.
                return new Result(true, ticket != null ? new PointRecord(ticket) : null);
            }
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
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
