/*
 * Background task that posts the member id, a fresh random UUID and an empty callback URL as JSON
 * to the payment link endpoint. It returns the response's linkUrl when the status is 200 and
 * Api_ret is 1, and otherwise returns null. The result, null included, reaches the listener on
 * completion. The app field must be set before execute.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;


import java.util.UUID;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class PayLinkUrlTask extends AsyncTask {

    public TaxiApp app;
    public ResultCallback5 listener;

    @Override
    public final Object doInBackground(Object[] args) {
        // With no arguments, params[0] throws inside the try, so the task returns null.
        LinkParams[] params = Arrays.copyOf(args, args.length, LinkParams[].class);
        HttpRequest Http = new HttpRequest();
        try {
            LinkParams linkParams = params[0];
            JSONObject sendObj = new JSONObject();
            sendObj.put("memberId",app.regionInfo.memberId);
            UUID ecId = UUID.randomUUID();
            sendObj.put("ecId", ecId );
            sendObj.put("callbackUrl", "");
            Http.url = "https://payapi.company.example/icpay/getLinkUrl.php";//API請求網址
            Http.post(sendObj.toString(), HttpRequest.JSON_MEDIA_TYPE);//送出API請求
            JSONObject obj = new JSONObject(Http.response);
            if (Http.statusCode == 200 && obj.optInt("Api_ret") == 1 && obj.optString("linkUrl") != null) {
                return obj.optString("linkUrl");
            }
        } catch (Exception e) {
            // Any failure, including a body that is not JSON, logs the request URL and raw
            // response, and the task then returns null.
            CrashlyticsLogger.logMessages("url", Http.url,
                    "response", Http.response);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        String result = (String) o;
        super.onPostExecute(result);
        // Without a listener, the result is dropped.
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public static final class LinkParams {

    }
}
