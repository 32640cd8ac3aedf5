/*
 * Cancels a binding token with a background JSON POST and hands the token from the reply to a
 * callback on completion. The caller sets callback, then executes the task with one BindingRequest
 * as the first parameter. The background step returns the reply's token or null, and onPostExecute
 * forwards that value.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.UUID;

import org.json.JSONObject;

public final class CancelBindingTask extends AsyncTask {

    public AddressLookupCallback callback;

    public static final class BindingRequest {
        public String token;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            BindingRequest request = (BindingRequest) params[0];
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("token", request.token);
            // A fresh random UUID is sent as ecId on every call, so two cancels for the same token
            // carry different ids.
            paramsObject.put("ecId", UUID.randomUUID());
            httpRequest.url = "https://payapi.example/icpay/cancelBinding.php";
            httpRequest.post(paramsObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            JSONObject jSONObject = new JSONObject(httpRequest.response);
            // optString returns an empty string rather than null for a missing key, so any 200
            // reply with parseable JSON yields a non-null result.
            if (httpRequest.statusCode == 200 && jSONObject.optString("token") != null) {
                return jSONObject.optString("token");
            }
        } catch (Exception e) {
            // On any failure, including a non-JSON reply, the URL and raw response are logged and
            // the method falls through to return null.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        String token = (String) result;
        super.onPostExecute(token);
        AddressLookupCallback callback = this.callback;
        if (callback != null) {
            callback.onComplete(token);
        }
    }
}
