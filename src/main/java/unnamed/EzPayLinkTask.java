/*
 * Fetches a payment link in the background: doInBackground posts the first request's member id and
 * callback URL as a JSON body and parses the reply into an EzPayLinkResponse. onPostExecute, run
 * on the main thread by AsyncTask, hands that response, or null after any caught failure, to the
 * optional listener.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;


import org.json.JSONObject;

public final class EzPayLinkTask extends AsyncTask {

    /**
     * Set before the task runs; when it is null the result is dropped.
     */
    public ResultCallback5 listener;

    public static final class EzPayRequest {
        public String memberId;
        public String callbackUrl;
    }

    public final class EzPayLinkResponse {
        public final int apiReturnCode;
        public final String intentId;
        public final String linkUrl;

        /**
         * Svc and Api_ret are required, since getInt throws if either is missing or not numeric;
         * Status and Msg are read but not kept, and linkUrl and intentId default to empty strings.
         */
        public EzPayLinkResponse(JSONObject json) {
            try {
                json.getInt("Svc");
                int apiReturnCode = json.getInt("Api_ret");
                this.apiReturnCode = apiReturnCode;
                json.optString("Status", "");
                json.optString("Msg", "");
                linkUrl = json.optString("linkUrl", "");
                intentId = json.optString("intentId", "");
            } catch (Throwable e) {
                throw rethrowUnchecked(e);
            }
        }

        /**
         * Because the cast to the type variable is unchecked, a checked JSONException leaves the
         * constructor unchanged without being declared.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Copies the untyped varargs into an EzPayRequest array; an element of another type throws
        // ArrayStoreException here, outside the try.
        EzPayRequest[] ezPayRequestArr = Arrays.copyOf(params, params.length, EzPayRequest[].class);
        HttpRequest httpRequest = new HttpRequest();
        try {
            // Only the first request is used; an empty params array throws inside the try, so the
            // task yields null.
            EzPayRequest ezPayRequest = ezPayRequestArr[0];
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("memberId", ezPayRequest.memberId);
            jSONObject.put("callbackUrl", ezPayRequest.callbackUrl);
            httpRequest.url = "https://payapi.example/ezpay/getLinkUrl.php";
            httpRequest.post(jSONObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A malformed reply, including a missing required field in EzPayLinkResponse, is
            // caught below as well.
            return new EzPayLinkResponse(new JSONObject(httpRequest.response));
        } catch (Exception e) {
            // The URL and raw response are logged before returning null, which onPostExecute
            // passes on to the listener.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        EzPayLinkResponse ezPayLinkResponse = (EzPayLinkResponse) obj;
        super.onPostExecute(ezPayLinkResponse);
        ResultCallback5 resultCallback5 = listener;
        if (resultCallback5 != null) {
            resultCallback5.onResult(ezPayLinkResponse);
        }
    }
}
