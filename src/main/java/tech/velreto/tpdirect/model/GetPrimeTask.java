/*
 * Builds and posts the card tokenisation request. It first formats the expiry as "20" plus the
 * year plus a two-digit month. It then adds the card fields, device details from android.os.Build
 * and the app credentials to the SDK info object. Finally it hands the object to HttpPostTask with
 * request-body logging turned off. Results arrive only through the listener, and status 0 alone
 * counts as success.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class GetPrimeTask {

    private static int APIConnectTimeout = 4000;
    private static int APIReadTimeout = 30000;

    /**
     * Start task.
     */
    public static void start(
            Context context,
            String url,
            int appID,
            String appKey,
            String appName,
            String identifier,
            StringBuffer number,
            StringBuffer year,
            StringBuffer month,
            StringBuffer ccv,
            String deviceId,
            TPDTaskListener TPDTaskListener, TPDAPIHelper.TPDAPI TPDAPI) throws JSONException {
        //format date
        String monthStr = month.toString();
        // A one-digit month gets a leading zero so the month part has two digits; a month that
        // already has two digits is used unchanged.
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        // The year is expected as two digits, because "20" is put in front of it directly; for
        // example, year "27" and month "3" give "202703".
        StringBuffer dueDate = new StringBuffer()
                .append("20").append(year).append(monthStr);

        //Request JSON
        JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        requestJO.put("appid", appID);
        requestJO.put("appkey", appKey);
        requestJO.put("appname", appName);
        requestJO.put("identifier", identifier);
        requestJO.put("devicetype", 2);
        requestJO.put("sdkversion", 29L);
        requestJO.put("osversion", "Android " + Build.VERSION.RELEASE);
        requestJO.put("devicemodel", Build.MODEL);
        requestJO.put("geoloc", "UNKNOWN");
        requestJO.put("cardnumber", number);
        requestJO.put("cardduedate", dueDate);
        // The CCV is optional: when it is null or empty, the field is left out of the request
        // rather than sent blank.
        if (ccv != null && ccv.length() > 0) {
            requestJO.put("cardccv", ccv);
        }
        requestJO.put("tappay_sdk_version", "3.9.3");
        requestJO.put("device_id", deviceId);

        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        List<Integer> successStatus = new ArrayList<>();
        successStatus.add(0);
        //Start task
        HttpPostTaskDto baseDto = new HttpPostTaskDto.Builder()
                .tag("GetPrimeTask")
                .weakContext(new WeakReference<>(context))
                .tpdApi(TPDAPI)
                .url(url)
                .headers(headers)
                .requestJO(requestJO)
                .successStatus(successStatus)
                .connectTimeout(GetPrimeTask.APIConnectTimeout)
                .readTimeout(GetPrimeTask.APIReadTimeout)
                .tpdTaskListener(TPDTaskListener)
                .isCanLog(false)
                .build();
        // Logging is off (isCanLog(false)), so logRequest prints a placeholder instead of this
        // body, which holds the card number, due date and CCV.
        HttpPostTask baseAsyncTask = new HttpPostTask(baseDto);
        baseAsyncTask.startTask();
    }
}
