/*
 * Background task that posts a rider info query as JSON and parses the reply. doInBackground
 * builds the request from three string arguments and the app's region phone, then turns the
 * response into a RiderInfoResult, or returns null on any failure. onPostExecute passes that
 * value, null included, to the callback if one is set. app must be set before the task runs.
 */
package unnamed;

import java.util.Arrays;

import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RiderInfoQueryTask extends BaseAsyncTask {

    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public final Object doInBackground(Object[] objects) {
        // Arguments: company id, PpeId value, and "true" to select the v1 endpoint (any other
        // value selects the other endpoint). Fewer than three arguments, or a non-string one, ends
        // in the catch below with a null result.
        String[] args = Arrays.copyOf(objects, objects.length, String[].class);
        try {
            String comId = args[0];
            String ppeId = args[1];
            boolean useV1Endpoint = args[2].equals("true");
            JSONObject request = new JSONObject();
            request.put("Cmd", "QRY");
            request.put("PpeComid", comId);
            request.put("MainTel", this.app.regionInfo.phone);
            request.put("PpeId", ppeId);
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = useV1Endpoint ? "https://payapi.fleet.example/ebill/v1_RiderInfo.php" : "https://ap.fleet.example/ebill/RiderInfo.php";
            httpRequest.post(request.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Parse errors, including missing required reply fields, also land in the catch.
            return new RiderInfoResult(new JSONObject(httpRequest.response));
        } catch (Exception unused) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        RiderInfoResult riderInfoResult = (RiderInfoResult) result;
        super.onPostExecute(riderInfoResult);
        ResultCallback5 callback = this.callback;
        if (callback != null) {
            callback.onResult(riderInfoResult);
        }
    }

    public final class RiderInfoResult {
        public final boolean success;
        public ArrayList<String> riderTels;
        public Integer mainQuota;
        public int mainTaskId;
        public int quotaAdded;

        /**
         * success requires both Svc and Api_ret to equal 1; a missing Svc, Api_ret or Msg throws
         * JSONException, which the task turns into a null result.
         */
        public RiderInfoResult(JSONObject json) throws JSONException {
            boolean success = false;
            if (json.getInt("Svc") == 1 && json.getInt("Api_ret") == 1) {
                success = true;
            }
            this.success = success;
            json.getString("Msg");
            if (success) {
                // A missing RidersInfo array is treated as empty, and an entry without RiderTel
                // throws.
                JSONArray riders = json.optJSONArray("RidersInfo");
                if (json.optJSONArray("RidersInfo") == null) {
                    riders = new JSONArray();
                }
                this.riderTels = new ArrayList<>(riders.length());
                for (int i = 0; i < riders.length(); i++) {
                    this.riderTels.add(riders.getJSONObject(i).getString("RiderTel"));
                }
                // Defaults when absent: quotaAdded -2, mainTaskId -1. When success is false,
                // riderTels stays null and both of these stay 0.
                this.quotaAdded = json.optInt("CurrentQuotaAdded", -2);
                this.mainTaskId = json.optInt("MainTaskId", -1);
                if (!"Y".equals(json.optString("MainMeterFare"))) {
                    "Y".equals(json.optString("MainFixFare"));
                }
            }
            // MainQuota is read even when the query failed; it stays null if absent or not an
            // integer.
            try {
                this.mainQuota = Integer.valueOf(json.getInt("MainQuota"));
            } catch (Exception unused) {
            }
        }
    }
}
