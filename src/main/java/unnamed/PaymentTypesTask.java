/*
 * Background task that asks a billing service for an account's payment types and passes them to a
 * listener when it finishes. accountId and accountPassword must be set before execute; the result
 * is a list of KeyValuePair2 text/value entries, or null.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentTypesTask extends AsyncTask {
    public ResultCallback5 listener;
    public String accountId;
    public String accountPassword;

    @Override
    public final Object doInBackground(Object[] params) {
        String[] args = Arrays.copyOf(params, params.length, String[].class);
        JSONArray paymentTypes;
        ArrayList types = null;
        HttpRequest httpRequest = new HttpRequest();
        try {
            JSONObject request = new JSONObject();
            request.put("accountID", this.accountId);
            request.put("accountPassWord", this.accountPassword);
            httpRequest.url = "https://billing.example/api/v1/customerservice/querypaymenttypes";
            httpRequest.post(request.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // The body is parsed before the status is checked, so a reply that is not JSON lands
            // in the catch and yields null.
            JSONObject reply = new JSONObject(httpRequest.response);
            // A list is built only for status 200 with a non-empty paymentTypeList; otherwise
            // types stays null.
            if (httpRequest.statusCode == 200 && (paymentTypes = reply.optJSONArray("paymentTypeList")) != null && paymentTypes.length() > 0) {
                types = new ArrayList();
                for (int i = 0; i < paymentTypes.length(); i++) {
                    types.add(new KeyValuePair2(paymentTypes.getJSONObject(i).getString("text"), paymentTypes.getJSONObject(i).getString("value")));
                }
            }
            return types;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        ArrayList types = (ArrayList) result;
        super.onPostExecute(types);
        ResultCallback5 callback = this.listener;
        // onPostExecute runs on the main thread, and the listener is optional.
        if (callback != null) {
            callback.onResult(types);
        }
    }
}
