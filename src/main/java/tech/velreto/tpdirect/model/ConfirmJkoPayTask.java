/*
 * Posts a url_id to the given URL as a confirm request. The body is the SDK info from
 * TPNetworkHelper.getSDKInfoJO plus the id, and the headers carry the app key. Both are bundled
 * with the accepted status codes, the static timeouts and the listener into an HttpPostTaskDto,
 * which HttpPostTask then runs, and results reach the caller through taskListener.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class ConfirmJkoPayTask {
    /**
     * Shared by every call of start because they are static fields.
     */
    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context,
                             String tappxAPIURL,
                             int partnerKey,
                             String appKey,
                             String urlId,
                             TPDTaskListener taskListener,
                             TPDAPIHelper.TPDAPI tpdAPIName) throws JSONException {

        // POST requestJO
        JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        // The url_id handed in by the caller is the only value added to the SDK info body.
        requestJO.put("url_id", urlId);

        // check status
        ArrayList<Integer> successStatusList = new ArrayList<>();
        // success
        successStatusList.add(0);

        // API headers
        HashMap<String, String> headers = new HashMap<>();
        // appKey fills both the origin and x-api-key headers.
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        // Builds the task description under the tag "ConfirmJkoPayTask"; only status 0 counts as
        // success, and the context is held weakly so the request does not keep it alive.
        HttpPostTaskDto httpPostTaskDto = new HttpPostTaskDto.Builder()
                .tag("ConfirmJkoPayTask")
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
