/*
 * Fetches one page of point statements for a company in the background and hands a SlipResult to
 * the callback on the main thread. doInBackground builds a JSON request from the first SlipRequest
 * and the app's region phone, posts it, and turns the reply into records plus the next paging key.
 * A non-200 status, an exception, or a non-Ok reply without an error message yields null. A non-Ok
 * reply that carries a message yields a failed SlipResult. app must be set before execution;
 * callback may stay null.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PointRecord;
import com.obtetec.gettaxi.mPoint.ActivityPointRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PointRecordsLoadTask extends AsyncTask {

    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public final Object doInBackground(Object[] args) {
        // Only the first request is read. An empty argument array makes queries[0] throw inside
        // the try, so the task logs and returns null.
        SlipRequest[] queries = Arrays.copyOf(args, args.length, SlipRequest[].class);
        HttpRequest http = new HttpRequest();
        try {
            SlipRequest req = queries[0];
            JSONObject individual = new JSONObject();
            individual.put("User", req.companyId);
            individual.put("UserType", "ppe-comid");

            JSONObject operator = new JSONObject();
            operator.put("Phone", app.regionInfo.phone);
            operator.put("OperatorCode", "叫車客戶");

            JSONObject other = new JSONObject();
            other.put("Operator", operator);

            JSONObject statement = new JSONObject();
            statement.put("Individual", individual);
            statement.put("Other", other);
            statement.put("StatementType", "all");
            // LastSn carries the previous page's key; the reply's LastSn comes back as nextKey for
            // the next call.
            statement.put("LastSn", req.key);

            http.url = "https://wallet-api.example/api/v1.1/b2b-amount/slip-statement";
            http.post(
                    statement.toString(),
                    HttpRequest.JSON_MEDIA_TYPE
            );

            // Any status other than 200 returns null without parsing or logging.
            if (http.statusCode != 200) {
                return null;
            }

            JSONObject json = new JSONObject(http.response);
            JSONArray jsonStatements = json.optJSONArray("Statements");
            String status = json.optString("Status");
            // On Ok, each statement becomes a PointRecord in reply order, e.g. three entries give
            // a list of three. A missing Statements array leaves jsonStatements null, so the loop
            // throws and the catch turns it into a logged null.
            if (status.equals("Ok")) {
                ArrayList records = new ArrayList();
                for (int i = 0; i < jsonStatements.length(); i++) {
                    PointRecord record = new PointRecord(jsonStatements.optJSONObject(i));
                    records.add(record);
                }
                return new SlipResult(true, records, "", json.optString("LastSn"));
            } else {
                // optString returns an empty string for a missing key, so only a non-empty err_msg
                // gives a failed result. Otherwise control falls through to return null.
                if (json.optString("err_msg") != null && json.optString("err_msg").length() > 0) {
                    return new SlipResult(false, null, json.optString("err_msg"), "");
                }
            }
        } catch (Exception e) {
            // Logs the request url and the raw response for any exception raised while building,
            // sending or parsing.
            CrashlyticsLogger.logMessages("url", http.url, "response", http.response);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        SlipResult slip = (SlipResult) result;
        super.onPostExecute(slip);
        ResultCallback5 resultCallback = callback;
        // The callback receives null for every failure except a server error message.
        if (resultCallback != null) {
            resultCallback.onResult(slip);
        }
    }

    /**
     * Query input: the signing company id and the last statement serial for paging.
     */
    public static final class SlipRequest {
        /**
         * companyId is sent as the request's User field and key as LastSn.
         */
        public String companyId;
        public String key;
    }

    /**
     * On success, records is set, the message is empty and nextKey is the page's LastSn to page on
     * from; on failure, records is null.
     */
    public final class SlipResult {
        public final boolean success;
        public final ArrayList<PointRecord> records;
        public final String errorMessage;
        public final String nextKey;

        public SlipResult(boolean success, ArrayList records, String errorMessage, String nextKey) {
            this.success = success;
            this.records = records;
            this.errorMessage = errorMessage;
            this.nextKey = nextKey;
        }
    }
}
