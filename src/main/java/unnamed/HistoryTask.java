package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PointRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of the member's ride-ticket statements (tab 1 pending, others valid) and hands
 * a Result, or null on failure, to the callback on the UI thread.
 */
public final class HistoryTask extends AsyncTask<HistoryTask.HistoryQuery, Void, HistoryTask.Result> {
    public TaxiApp app;
    public TaskResultCallback callback;

    public static final class HistoryQuery {
        public String lastId;
        public int tab;
    }

    public static final class Result {
        public final ArrayList<PointRecord> records;
        public final boolean success;

        public Result(ArrayList<PointRecord> records, boolean success) {
            this.records = records;
            this.success = success;
        }
    }

    @Override
    public final Result doInBackground(HistoryQuery... queries) {
        HttpRequest request = new HttpRequest();
        try {
            // Only the first query is used.
            HistoryQuery query = queries[0];
            JSONObject user = new JSONObject();
            // The member is identified by phone, as a customer.
            user.put("User", app.regionInfo.phone);
            user.put("UserType", "customer-phone");
            JSONObject data = new JSONObject();
            data.put("Individual", user);
            data.put("StatementType", query.tab == 1 ? "pending" : "valid");
            // If lastId is null, put removes the key, so no LastSn is sent.
            data.put("LastSn", query.lastId);
            request.url = "https://e-wallet.service.example/api/v1.1/ticket/slip-statement";
            request.post(data.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A status other than 200 falls through to null, the same as a failure.
            if (request.statusCode == 200) {
                JSONObject reply = new JSONObject(request.response);
                // A 200 reply whose status is not "Ok" gives a Result with success false rather
                // than null, so a refused query can be told apart from a failed call.
                if (!"Ok".equals(reply.optString("Status"))) {
                    return new Result(null, false);
                }
                ArrayList<PointRecord> records = new ArrayList<>();
                JSONArray statements = reply.optJSONArray("Statements");
                // A missing Statements array still counts as success, with an empty list.
                if (statements != null) {
                    for (int i = 0; i < statements.length(); i++) {
                        // optJSONObject gives null for an entry that is not an object, and that
                        // null is passed to PointRecord.
                        records.add(new PointRecord(statements.optJSONObject(i)));
                    }
                }
                return new Result(records, true);
            }
        } catch (Exception e) {
            // IO and JSON errors both end here, log the URL and body, and return null.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Result result) {
        super.onPostExecute(result);
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
