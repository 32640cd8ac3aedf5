/*
 * Requests a card binding authorization order on a background thread and passes the parsed reply
 * to a callback on the main thread. The caller sets app and callback before executing. The task
 * posts the member id, an app redirect URL and the device token as JSON and turns the response
 * into a BindingResult.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class PayBindingTask extends AsyncTask {
    public ResultCallback5 callback;
    public TaxiApp app;

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Copying into a BindingParams array throws ArrayStoreException for any other argument
        // type. Only the first element is used.
        BindingParams[] params = Arrays.copyOf(objArr, objArr.length, BindingParams[].class);
        HttpRequest http = new HttpRequest();
        try {
            BindingParams param = params[0];
            JSONObject obj = new JSONObject();
            obj.put("appMemberId", app.regionInfo.memberId);
            obj.put("webRedirectUrl", "");
            obj.put("appRedirectUrl", param.redirectUrl);
            obj.put("deviceToken", app.fcmToken);
            http.url = "https://pay.taxi.example/Binding/CreateAuthOrder";
            http.post(obj.toString(), HttpRequest.JSON_MEDIA_TYPE);
            return new BindingResult(new JSONObject(http.response));
        } catch (Exception unused) {
            // Any failure inside the try, including a parse error or a null app, logs the URL and
            // response and yields null.
            CrashlyticsLogger.logMessages("url", http.url, "response", http.response);
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        BindingResult result = (BindingResult) obj;
        super.onPostExecute(result);
        ResultCallback5 resultCallback5 = callback;
        // If a callback is set, it also receives null when the request failed.
        if (resultCallback5 != null) {
            resultCallback5.onResult(result);
        }
    }

    public static final class BindingParams {
        public String redirectUrl;
    }

    public final class BindingResult {
        public final String authUrl;
        public final String bindingToken;
        public final String msg;
        public final int apiRet;

        /**
         * optString and optInt fall back to an empty string and 0 when a key is absent, so missing
         * fields do not throw.
         */
        public BindingResult(JSONObject obj) {
            obj.optString("authBindingNo");
            this.authUrl = obj.optString("authBindingUrl");
            this.bindingToken = obj.optString("bindingToken");
            obj.optString("status");
            this.msg = obj.optString("msg");
            obj.optInt("svc");
            this.apiRet = obj.optInt("apiRet");
        }
    }
}
