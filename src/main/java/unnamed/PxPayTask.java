package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Looks up the PxPay binding behind the stored PxPay token, so that the binding can be cancelled;
 * the callback receives a {@link PxPayBinding.Info}, or null when there is none or the token is
 * refused.
 */
public final class PxPayTask extends AsyncTask<PxPayTask.PxPayRequest, Void, PxPayBinding.Info> {

    public static final class PxPayRequest {
        public final String token;

        public PxPayRequest(String token) {
            this.token = token;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5 callback;

    public PxPayTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected PxPayBinding.Info doInBackground(PxPayRequest... requests) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject post = new JSONObject();
            post.put("AppMemberId", app.regionInfo.phone);
            // This is the stored PxPay token; the answer exchanges it for the binding token.
            post.put("Token", requests[0].token);
            request.url = "https://pxpayplus.binding.example/TokenBinding";
            request.post(post.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Parsed before the status is checked, so a body that is not JSON throws even on an
            // error status and is logged below.
            JSONObject answer = new JSONObject(request.response);
            if (request.statusCode == 200 && "OK".equals(answer.optString("status"))) {
                // getString throws when bindingToken is absent, which also ends as null.
                return new PxPayBinding.Info(answer.getString("bindingToken"));
            }
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
        }
        return null;
    }

    @Override
    protected void onPostExecute(PxPayBinding.Info result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
