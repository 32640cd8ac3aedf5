/*
 * Posts the stored user phone, with the user type "customer-phone", as JSON to the auto-extend
 * endpoint on a background thread. The parsed Status and StatusMessage then go to listener on the
 * main thread. app must be set before execute, because doInBackground reads it.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class AutoExtendTask extends AsyncTask {
    
    public TaxiApp app;
    public ResultCallback listener;
    
    @Override
    public final Object doInBackground(Object[] params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("User", this.app.regionInfo.phone);
            requestJson.put("UserType", "customer-phone");
            httpRequest.url = "https://extend.service.example/api/v1/auto-extend";
            httpRequest.post(requestJson.toString(), HttpRequest.JSON_MEDIA_TYPE);
            JSONObject responseJson = new JSONObject(httpRequest.response);
            AutoExtendResult autoExtendResult = new AutoExtendResult();
            autoExtendResult.status = "";
            autoExtendResult.statusMessage = "";
            // optString returns "" for a missing key, so absent fields come back empty rather than
            // null.
            autoExtendResult.status = responseJson.optString("Status");
            responseJson.optString("StatusCode");
            autoExtendResult.statusMessage = responseJson.optString("StatusMessage");
            return autoExtendResult;
        } catch (Exception unused) {
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
            return null;
        }
    }
    
    @Override
    public final void onPostExecute(Object result) {
        AutoExtendResult autoExtendResult = (AutoExtendResult) result;
        super.onPostExecute(autoExtendResult);
        ResultCallback listener = this.listener;
        // The listener gets null when the request failed, so it has to handle that case.
        if (listener != null) {
            listener.onResult(autoExtendResult);
        }
    }
    
    public final class AutoExtendResult {
        
        public String status;
        public String statusMessage;
    }
}
