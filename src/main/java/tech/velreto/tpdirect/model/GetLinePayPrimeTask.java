/*
 * Builds the JSON request that asks the server for a prime for an app-to-app wallet payment, and
 * posts it asynchronously through HttpPostTask, so the caller gets the outcome only through the
 * listener. start adds the app credentials and launch options to the SDK info object from
 * TPNetworkHelper. It sends the app key as both the origin and x-api-key headers, and counts only
 * status 0 as success. The two timeout fields set a 4-second connect limit and a 30-second read
 * limit.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class GetLinePayPrimeTask {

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
            boolean canOpenLineApp,
            String merchantAppLaunchUri,
            TPDTaskListener TPDTaskListener, TPDAPIHelper.TPDAPI TPDAPI) throws JSONException {
        //Request JSON
        JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        requestJO.put("app_id", appID);
        requestJO.put("app_key", appKey);
        requestJO.put("app_name", appName);
        requestJO.put("platform_type", "3");
        requestJO.put("can_open_line_app", canOpenLineApp);
        requestJO.put("merchant_app_launch_uri", merchantAppLaunchUri);
        requestJO.put("tappay_sdk_version", "3.9.3");

        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        // HttpPostTask checks the server's status against this list, so with only 0 in it any
        // other status goes to onTaskFailed.
        List<Integer> successStatus = new ArrayList<>();
        successStatus.add(0);
        //Start task
        HttpPostTaskDto baseDto = new HttpPostTaskDto.Builder()
                .tag("GetLinePayPrimeTask")
                .weakContext(new WeakReference<>(context))
                .tpdApi(TPDAPI)
                .url(url)
                .headers(headers)
                .requestJO(requestJO)
                .successStatus(successStatus)
                .connectTimeout(GetLinePayPrimeTask.APIConnectTimeout)
                .readTimeout(GetLinePayPrimeTask.APIReadTimeout)
                .tpdTaskListener(TPDTaskListener)
                .build();
        // The task runs off the calling thread, so start returns before any response arrives; the
        // declared JSONException can come only from the put calls above.
        HttpPostTask baseAsyncTask = new HttpPostTask(baseDto);
        baseAsyncTask.startTask();
    }
}
