/*
 * Fetches one page of point statements off the main thread and reports it to a callback.
 * doInBackground builds a JSON body from the app's phone number and the first query's tab and
 * paging cursor, posts it, and turns the Statements array into PointRecord objects. onPostExecute
 * then passes the outcome to callback on the main thread. app must be set before execute, while
 * callback is optional.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PointRecord;
import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PointRecordFetchTask extends AsyncTask<PointRecordFetchTask.StatementQuery, Void, PointRecordFetchTask.StatementResult> {
    public TaxiApp app;
    public TaskResultCallback callback;

    /**
     * Request parameters: lastId is sent as LastSn, and tab picks the statement type.
     */
    public static final class StatementQuery {
        public String lastId;
        public int tab;

        public StatementQuery() {
        }
    }

    /**
     * A result with success true carries the parsed list. A result with success false carries null
     * records.
     */
    public static final class StatementResult {
        public final ArrayList<PointRecord> records;
        public final boolean success;

        public StatementResult(ArrayList<PointRecord> records, boolean success) {
            this.success = success;
            this.records = records;
        }
    }

    @Override
    public final PointRecordFetchTask.StatementResult doInBackground(PointRecordFetchTask.StatementQuery... queries) {
        // Tab 1 maps to "pending"; any other value maps to "valid".
        int statement_type_pending = 1;
        HttpRequest request = new HttpRequest();

        try {
            // Only the first query is read. If none is given, the index error is caught below and
            // the task yields null.
            StatementQuery query = queries[0];
            JSONObject user = new JSONObject();
            user.put("User", this.app.regionInfo.phone);
            user.put("UserType", "customer-phone");
            JSONObject data = new JSONObject();
            data.put("Individual", user);
            int selectedType = DiscountMainRecordActivity.defaultType;
            // For example, tab 1 sends "pending", while tab 0 or tab 2 sends "valid".
            String statement_type = query.tab == statement_type_pending ? "pending" : "valid";
            data.put("StatementType", statement_type);
            // lastId is the paging cursor; a null value is passed through as given.
            data.put("LastSn", query.lastId);
            request.url = "https://e-wallet.service.example/api/v1.1/d-amount/slip-statement";
            request.post(data.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any other status code skips parsing and ends in a null result.
            if (request.statusCode == 200) {
                String response_str = request.response;
                JSONObject response_json = new JSONObject(response_str);
                JSONArray array = response_json.optJSONArray("Statements");
                String status_string = response_json.optString("Status");
                // The status text must be exactly "Ok". If Statements is absent, optJSONArray
                // returns null and the length call throws, which the catch turns into a null
                // result.
                if (status_string.equals("Ok")) {
                    ArrayList<PointRecord> records = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject j = array.optJSONObject(i);
                        PointRecord pointRecord = new PointRecord(j);
                        records.add(pointRecord);
                    }
                    return new StatementResult(records, true);
                } else {
                    // optString returns an empty string rather than null for a missing key, so
                    // only a non-empty err_msg produces a failure result. In every other case the
                    // task returns null.
                    if (response_json.optString("err_msg") != null) {
                        if (response_json.optString("err_msg").length() > 0) {
                            response_json.optString("err_msg");
                            return new StatementResult(null, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Logs the URL and the raw response, then falls through to return null.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
        }

        return null;
    }

    @Override
    public final void onPostExecute(PointRecordFetchTask.StatementResult result) {
        super.onPostExecute(result);
        // The callback sees one of three outcomes: a success result, a failure result, or null.
        if (callback != null) {
            callback.onResult(result);
        }

    }
}
