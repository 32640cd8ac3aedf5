/*
 * Background task that posts the app's memberId as JSON to the binding-info endpoint and returns
 * the token from the response, then hands that token to the callback on the main thread. app must
 * be set before execution; callback may stay null, and then the result is dropped.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class FetchBindingTokenTask extends AsyncTask {
    public TaxiApp app;
    public ResultCallback5<String> callback;

    @Override
    public final Object doInBackground(Object[] objs) {
        JSONObject jsonObject;
        HttpRequest httpRequest = new HttpRequest();
        String content = null;
        try {
            JSONObject object = new JSONObject();
            object.put("memberId", app.regionInfo.memberId);
            httpRequest.url = "https://payapi.taxi-service.example/icpay/getBindingInfo.php";
            httpRequest.post(object.toString(), HttpRequest.JSON_MEDIA_TYPE);
            jsonObject = new JSONObject(httpRequest.response);
            // A non-200 status returns null before any token is read.
            if (httpRequest.statusCode != 200 || jsonObject.optString("token") == null) return null;
            // A literal "null" string is treated as no token, so the result stays null.
            if (!jsonObject.optString("token").equals("null")) {
                content = jsonObject.optString("token");
            }
        } catch (Exception e) {
            // Any failure, such as unparsable or null response text, logs the url and response and
            // the task returns null.
            CrashlyticsLogger.logMessages(
                    "url", httpRequest.url,
                    "response", httpRequest.response
            );
        }
        return content;
    }

    @Override
    public final void onPostExecute(Object obj) {
        String cardToken = (String) obj;
        super.onPostExecute(cardToken);
        if (callback != null) {
            callback.onResult(cardToken);
        }
    }
}
