/*
 * Loads point statements in the background: doInBackground posts the user's phone, the statement
 * type "all" and the first params object's key as LastSn. When Status is Ok it turns each
 * Statements entry into a PointRecord and stores the reply's LastSn in regionInfo.slipKey.
 * onPostExecute hands the list to the callback if set, or null for any other status or any
 * exception.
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

public final class SlipStatementTask extends AsyncTask {
    public TaxiApp app;
    public ResultCallback5 callback;

    public static final class SlipStatementParams {
        public String key;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The typed copy runs outside the try, so a non-SlipStatementParams element throws out of
        // doInBackground; an empty array fails inside the try and yields null.
        SlipStatementParams[] params = Arrays.copyOf(objects, objects.length, SlipStatementParams[].class);
        HttpRequest req = new HttpRequest();

        try {
            SlipStatementParams param = params[0];

            JSONObject json = new JSONObject();
            json.put("User", this.app.regionInfo.phone);
            json.put("UserType", "customer-phone");

            JSONObject param2 = new JSONObject();
            param2.put("Individual", json);
            param2.put("StatementType", "all");
            param2.put("LastSn", param.key);

            req.url = "https://wallet.example/api/v1.1/p-amount/slip-statement";
            req.post(param2.toString(), HttpRequest.JSON_MEDIA_TYPE);

            JSONObject jObj = new JSONObject(req.response);
            // Statements is read before the status check; if it is missing while Status is Ok,
            // list.length() throws and the task returns null.
            JSONArray list = jObj.optJSONArray("Statements");

            String status = jObj.optString("Status");
            if (status.equals("Ok")) {
                ArrayList<PointRecord> result = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    result.add(new PointRecord(list.getJSONObject(i)));
                }

                // slipKey is written only after every entry has been parsed, so a failing entry
                // leaves the previous key in place.
                this.app.regionInfo.slipKey = jObj.optString("LastSn");

                return result;
            }

            String err_msg = jObj.optString("err_msg");

        } catch (Exception e) { }

        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        ArrayList result = (ArrayList) o;
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
