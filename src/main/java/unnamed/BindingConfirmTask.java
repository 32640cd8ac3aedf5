/*
 * Runs a binding confirmation request off the main thread: doInBackground posts the first params
 * object's member and intent ids as JSON, parses the reply into a BindingResponse, and
 * onPostExecute hands that result to the listener if one is set. On any exception the request URL
 * and raw response go to CrashlyticsLogger and the task's result is null.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import org.json.JSONObject;

public final class BindingConfirmTask extends AsyncTask {
    public BindingCallback listener;

    public static final class BindingParams {
        public String intentId;
        public String memberId;
    }

    public static final class BindingResponse {
        public final int apiRet;
        public final String paymentMethod;
        public final String paymentToken;

        /**
         * Every listed key is required, even the ones whose values are dropped such as Status or
         * Msg: getInt and getString throw JSONException when a key is missing, so a partial reply
         * fails the whole parse.
         */
        public BindingResponse(JSONObject json) {
            try {
                json.getInt("Svc");
                apiRet = json.getInt("Api_ret");
                json.getString("Status");
                json.getString("Msg");
                paymentToken = json.getString("paymentToken");
                paymentMethod = json.getString("paymentMethod");
                json.getString("paymentMethodMaskInfo");
                json.getString("paymentTokenBoundDate");
            } catch (Throwable t) {
                // passes the checked JSONException on unchanged
                throw rethrow(t);
            }
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so a checked exception leaves without a throws
     * clause; the RuntimeException return type only lets callers write throw, and nothing is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // AsyncTask passes its arguments as Object[]; this typed copy runs outside the try, so an
        // element that is not BindingParams throws ArrayStoreException out of doInBackground.
        BindingParams[] params = Arrays.copyOf(objects, objects.length, BindingParams[].class);
        HttpRequest req = new HttpRequest();

        try {
            // Only the first params object is used; an empty array throws here inside the try and
            // ends in the logged null result.
            BindingParams param = params[0];

            JSONObject json = new JSONObject();
            json.put("memberId", param.memberId);
            json.put("intentId", param.intentId);

            req.url = "https://pay.example/ezpay/confirmBinding.php";
            req.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);

            JSONObject jObj = new JSONObject(req.response);
            BindingResponse response = new BindingResponse(jObj);

            return response;

        } catch (Exception e) {
            CrashlyticsLogger.logMessages(
                    "url", req.url,
                    "response", req.response
            );
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        // A null result from a failed request is still forwarded, so the listener must handle
        // null.
        BindingResponse result = (BindingResponse) o;
        super.onPostExecute(result);
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
