/*
 * Requests a prime through a post whose body links back to the merchant app. It adds the app id
 * from partnerKey, the app key, the app name, a platform type, the merchant's universal link and
 * app launch URI, and a fixed SDK version string to the SDK info JSON. It then posts the result
 * through an HttpPostTaskDto run by HttpPostTask and reports to taskListener.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class GetEasyWalletPrimeTask {
    /**
     * Shared by all calls since the fields are static.
     */
    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context,
                             String tappxAPIURL,
                             int partnerKey,
                             String appKey,
                             String appName,
                             String merchantUniversalLinks,
                             String merchantAppLaunchUri,
                             TPDTaskListener taskListener,
                             TPDAPIHelper.TPDAPI tpdAPIName) throws JSONException {

        // POST requestJO
        JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        // partnerKey is sent as the int app_id; appKey appears in the body here and again in both
        // headers.
        requestJO.put("app_id", partnerKey);
        requestJO.put("app_key", appKey);
        requestJO.put("app_name", appName);
        // platform_type is put as the string "3", so it is serialised with quotes rather than as a
        // number.
        requestJO.put("platform_type", "3");
        // Both merchant link values are copied into the body as given; a null value makes put
        // remove the key.
        requestJO.put("merchant_universal_links", merchantUniversalLinks);
        requestJO.put("merchant_app_launch_uri", merchantAppLaunchUri);
        requestJO.put("tappay_sdk_version", "3.9.3");

        // API headers
        HashMap<String, String> headers = new HashMap<>();
        // appKey is sent as both origin and x-api-key.
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        // check status
        ArrayList<Integer> successStatusList = new ArrayList<>();
        // success
        successStatusList.add(0);

        // Status 0 is the only success; the context is wrapped weakly, and the task is tagged
        // "GetEasyWalletPrimeTask".
        HttpPostTaskDto httpPostTaskDto = new HttpPostTaskDto.Builder()
                .tag("GetEasyWalletPrimeTask")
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
