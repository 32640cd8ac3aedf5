package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Cancels a PxPay account binding; the callback receives true once it is cancelled, else false.
 */
public final class PxPayBindingTask extends AsyncTask<PxPayBindingTask.Params, Void, Boolean> {

    public static final class Params {
        public String token;
    }

    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    protected Boolean doInBackground(Params... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject post = new JSONObject();
            post.put("AppMemberId", app.regionInfo.phone);
            post.put("BindingToken", params[0].token);
            request.url = "https://pxpayplus.binding.example/CancelBinding";
            request.post(post.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Both an HTTP 200 and a body status of "OK" are needed; any other answer gives false.
            if (request.statusCode == 200 && "OK".equals(new JSONObject(request.response).optString("status"))) {
                return Boolean.TRUE;
            }
        } catch (Exception e) {
            // Any exception, such as a body that is not JSON, is logged with the URL and answer
            // and ends as false.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
        }
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
