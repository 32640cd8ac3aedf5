/*
 * Looks up the binding details of a payment token off the main thread. doInBackground posts the
 * first request's token as JSON and parses the reply into a BindingInfoResponse. onPostExecute
 * hands that result to the callback on the main thread, or null on any failure.
 */
package unnamed;

import android.os.AsyncTask;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Queries the binding info of a payment token.
 */
public final class BindingInfoTask extends AsyncTask<BindingInfoTask.BindingRequest, Void, BindingInfoTask.BindingInfoResponse> {
    public final ResultCallback5<BindingInfoResponse> callback;

    public BindingInfoTask(ResultCallback5<BindingInfoResponse> callback) {
        this.callback = callback;
    }

    @Override
    public final BindingInfoResponse doInBackground(BindingRequest... data) {
        BindingInfoResponse result = null;
        HttpRequest http = new HttpRequest();
        try {
            // Only the first request is read; an empty argument list throws and yields null.
            BindingRequest request = data[0];
            JSONObject json = new JSONObject();
            json.put("paymentToken", request.paymentToken);
            http.url = "https://payapi.fleet.example/ezpay/getBindingInfo.php";
            http.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A non-JSON reply throws here, so the callback receives null.
            json = new JSONObject(http.response);
            result = new BindingInfoResponse(json);
        } catch (Exception e) {
            // Any failure, including a missing key in the reply, is logged with the URL and raw
            // response and leaves result null.
            CrashlyticsLogger.logMessages("url", http.url, "response", http.response);
        }
        return result;
    }

    @Override
    public final void onPostExecute(BindingInfoResponse  result) {
        super.onPostExecute(result);
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static final class BindingRequest {
        public final String paymentToken;

        public BindingRequest(String paymentToken) {
            this.paymentToken = paymentToken;
        }
    }

    public final class BindingInfoResponse {
        public final String memberId;
        public final String paymentMethod;
        public final String paymentTokenStatus;

        /**
         * SneakyThrows lets a JSONException escape without a throws clause, so it reaches the
         * catch in doInBackground.
         */
        @SneakyThrows
        public BindingInfoResponse(JSONObject json) {
            final String Svc = "Svc";
            final String ApiRet = "Api_ret";
            final String Status = "Status";
            final String Msg = "Msg";

            final String Mid = "memberId";
            final String Method = "paymentMethod";
            final String MethodMaskInfo = "paymentMethodMaskInfo";
            final String BoundDate = "paymentTokenBoundDate";
            final String LastUseDate = "paymentTokenLastUseDate";
            final String TokenStatus = "paymentTokenStatus";
            // getInt and getString throw when a key is absent, so all ten keys must be in the
            // reply, although only memberId, paymentMethod and paymentTokenStatus are kept in
            // fields.
            int svc = json.getInt(Svc);
            int apiRet = json.getInt(ApiRet);
            String status = json.getString(Status);
            String msg = json.getString(Msg);

            memberId = json.getString(Mid);
            paymentMethod = json.getString(Method);
            String methodMaskInfo = json.getString(MethodMaskInfo);
            String boundDate = json.getString(BoundDate);
            String lastUseDate = json.getString(LastUseDate);
            paymentTokenStatus = json.getString(TokenStatus);
        }
    }
}
