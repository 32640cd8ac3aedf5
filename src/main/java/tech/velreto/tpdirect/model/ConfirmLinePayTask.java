/*
 * Posts an action and a url_id as a confirm request. The body is the SDK info from
 * TPNetworkHelper.getSDKInfoJO plus these two fields. Unlike a request that accepts status 0
 * alone, this one treats both 0 and 924 as success. Everything is packed into an HttpPostTaskDto
 * that HttpPostTask runs, and results go to taskListener.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class ConfirmLinePayTask {
    /**
     * Static, so the two timeouts are the same for every call of start.
     */
    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context,
                             String tappxAPIURL,
                             int partnerKey,
                             String appKey,
                             String action,
                             String urlId,
                             TPDTaskListener taskListener,
                             TPDAPIHelper.TPDAPI tpdAPIName) throws JSONException {

        // POST requestJO
        JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        // Both action and url_id are added to the SDK info body; a null value makes put remove the
        // key instead of failing.
        requestJO.put("action", action);
        requestJO.put("url_id", urlId);

        // check status
        ArrayList<Integer> successStatusList = new ArrayList<>();
        // success
        successStatusList.add(0);
        // 924 is accepted as well
        successStatusList.add(924);

        // API headers
        HashMap<String, String> headers = new HashMap<>();
        // The one app key is written into both the origin and x-api-key headers.
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        // The success list passed here holds 0 and 924; the context is wrapped in a WeakReference
        // so the request does not keep it from being collected.
        HttpPostTaskDto httpPostTaskDto = new HttpPostTaskDto.Builder()
                .tag("ConfirmLinePayTask")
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
