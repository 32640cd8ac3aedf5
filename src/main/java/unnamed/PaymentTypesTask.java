package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches payment types for an account and hands the result to the listener on the UI thread.
 */
public final class PaymentTypesTask extends AsyncTask {
    public ResultCallback5 listener;
    public String accountId;
    public String accountPassword;

    @Override
    public final Object doInBackground(Object[] objArr) {
        String[] args = Arrays.copyOf(objArr, objArr.length, String[].class);
        JSONArray optJSONArray;
        ArrayList arrayList = null;
        HttpRequest httpRequest = new HttpRequest();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("accountID", this.accountId);
            jSONObject.put("accountPassWord", this.accountPassword);
            httpRequest.url = "https://billing.example/api/v1/customerservice/querypaymenttypes";
            httpRequest.post(jSONObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            JSONObject jSONObject2 = new JSONObject(httpRequest.response);
            // Returns null for a non-200 status, a missing list or an empty list, so callers
            // cannot tell failure from none.
            if (httpRequest.statusCode == 200 && (optJSONArray = jSONObject2.optJSONArray("paymentTypeList")) != null && optJSONArray.length() > 0) {
                arrayList = new ArrayList();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // Each entry needs both "text" and "value"; one missing key fails the whole
                    // result to null.
                    arrayList.add(new KeyValuePair2(optJSONArray.getJSONObject(i).getString("text"), optJSONArray.getJSONObject(i).getString("value")));
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        super.onPostExecute(arrayList);
        ResultCallback5 callback = this.listener;
        // The listener is optional, and the result may be null.
        if (callback != null) {
            callback.onResult(arrayList);
        }
    }
}
