/*
 * Posts a customer-info command for the current member in the background and hands the parsed
 * CustTypeList, or null, to the callback on the main thread. app and callback are public fields
 * that must be set before execute; the command comes from the first CustomerInfoRequest.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CallCarActivity;

import java.util.HashMap;

import org.json.JSONObject;

public final class CustomerInfoTask extends AsyncTask<CustomerInfoTask.CustomerInfoRequest, Void, CustTypeList> {
    public TaxiApp app;
    public CallCarActivity.CustomerInfoCallback callback;

    // request params
    public final class CustomerInfoRequest {
        public String cmd;
    }

    @Override
    public final CustTypeList doInBackground(CustomerInfoRequest... requests) {
        CustomerInfoRequest requestParams = requests[0];
        HttpRequest httpRequest = new HttpRequest();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("memid", this.app.regionInfo.memberId);
            jsonObject.put("appId", this.app.getString(R.string.appTypeNew));
            jsonObject.put("appVer", this.app.versionName);
            jsonObject.put("cmd", requestParams.cmd);

            HashMap<String, String> requestContent = new HashMap<>(1);
            requestContent.put("json", jsonObject.toString());

            httpRequest.url = "https://custapp.fleet.example/ReferDef/CustInfo.ashx";
            // 發送 request
            httpRequest.postForm(requestContent);
            final String result = httpRequest.response;
            jsonObject = new JSONObject(result);
            // Only status_code 100 yields a result; a missing code reads as -1 and, like any other
            // code, gives null.
            if (jsonObject.optInt("status_code", -1) == 100) {
                return new CustTypeList(jsonObject);
            }
        } catch (Exception e) {
            // Any failure, including a null app, is logged with the url and raw response and ends
            // in null.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }
        return null;
    }

    @Override
    public final void onPostExecute(CustTypeList result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
