/*
 * Requests a prime for a CCV value. It extends the SDK info JSON with the app id taken from
 * partnerKey, the app key, the app name, the device id, a fixed platform type, a fixed SDK version
 * string and the ccv buffer. It then posts that body with app-key headers through an
 * HttpPostTaskDto and HttpPostTask, and hands the outcome to taskListener.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class GetCcvPrimeTask {
    /**
     * Static fields, so every call of start uses the same timeouts.
     */
    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context,
                             String tappxAPIURL,
                             int partnerKey,
                             String appKey,
                             String appName,
                             String deviceId,
                             StringBuffer ccv,
                             TPDTaskListener taskListener,
                             TPDAPIHelper.TPDAPI tpdAPIName) throws JSONException {

        // POST requestJO
        JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        // The int partnerKey is sent as app_id, and the app key is also repeated in the body
        // besides the headers.
        requestJO.put("app_id", partnerKey);
        requestJO.put("app_key", appKey);
        requestJO.put("app_name", appName);
        requestJO.put("device_id", deviceId);
        // platform_type is sent as the number 2.
        requestJO.put("platform_type", 2);
        requestJO.put("tappay_sdk_version", "3.9.3");
        // The StringBuffer object itself is put into the body, not a String copied from it.
        requestJO.put("ccv", ccv);

        // API headers
        HashMap<String, String> headers = new HashMap<>();
        // The app key goes under both header names.
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        // check status
        ArrayList<Integer> successStatusList = new ArrayList<>();
        // success
        successStatusList.add(0);

        // Only status 0 is accepted as success; the context is held through a WeakReference and
        // the request is tagged "GetCcvPrimeTask".
        HttpPostTaskDto httpPostTaskDto = new HttpPostTaskDto.Builder()
                .tag("GetCcvPrimeTask")
                .weakContext(new WeakReference<>(context))
                .tpdApi(tpdAPIName)
                .url(tappxAPIURL)
                .headers(headers)
                .requestJO(requestJO)
                .successStatus(successStatusList)
                .connectTimeout(connectTimeout)
                .readTimeout(readTimeout)
                .tpdTaskListener(taskListener)
                .build();

        HttpPostTask httpPostTask = new HttpPostTask(httpPostTaskDto);
        httpPostTask.startTask();
    }
}
