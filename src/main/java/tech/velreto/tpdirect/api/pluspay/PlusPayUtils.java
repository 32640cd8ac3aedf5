/*
 * Builds and starts the two HTTP POST requests of the flow. getPrime sends app data and the return
 * link to the get-prime endpoint. confirmPlusPay sends the url_id from a return URI to the
 * redirect endpoint. Both choose the production or sandbox base URL from TPDSetup's server type,
 * send the app key in two headers, and put the result codes that count as success into the task
 * dto. The replies are handled by PlusPayGetPrimeTask and PlusPayConfirmTask, which report through
 * the EventBus rather than through return values.
 */
package tech.velreto.tpdirect.api.pluspay;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.api.TPDUrls;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.model.TPNetworkHelper;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

import unnamed.StringUtil;

public class PlusPayUtils {
    private final static String TAG = PlusPayUtils.class.getSimpleName();

    /**
     * Result codes 0 and 924 count as success for confirm, and PlusPayConfirmTask checks the reply
     * against this list.
     */
    private static List<Integer> getConfirmSuccessStatuses() {
        List<Integer> successStatuses = new ArrayList<>();
        successStatuses.add(0);
        successStatuses.add(924);
        return successStatuses;
    }

    /**
     * Only code 0 counts as success for get-prime.
     */
    private static List<Integer> getPrimeSuccessStatuses() {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        return list;
    }

    /**
     * Returns 0 once the task is started, and PlusPayConfirmTask posts the outcome as an event. A
     * JSONException from building the body is thrown to the caller, and TPDPlusPay turns it into
     * error 88028.
     */
    public static int confirmPlusPay(Context context, String appkey, String urlId) throws JSONException {
        // Only whether the app key is null is logged; its value is masked.
        SDKLog.d(TAG, "appkey = " + (appkey == null ? "null" : "***"));
        SDKLog.d(TAG, "urlId = " + urlId);
        // The returned instance is unused; the call comes before the static getServerType read
        // below.
        TPDSetup.getInstance(context);

        // Any server type other than Production uses the sandbox redirect base.
        String url = TPDSetup.getServerType().equals(TPDServerType.Production) ?
                StringUtil.join(TPDUrls.REDIRECT_PRODUCTION_URL, "/redirect/plus-pay/mobile") :
                StringUtil.join(TPDUrls.REDIRECT_SANDBOX_URL, "/redirect/plus-pay/mobile");
        JSONObject confirmJO = buildUrlIdJson(urlId);

        Map<String, String> headers = buildHeaders(appkey);
        List<Integer> successStatuses = getConfirmSuccessStatuses();
        HttpPostTaskDto dto =
                buildConfirmTaskDto(context, url, confirmJO, headers, successStatuses);

        PlusPayConfirmTask task = new PlusPayConfirmTask(dto);
        task.startTask();

        return 0;
    }

    /**
     * Any exception from building the body, headers or dto, or from starting the task, is caught
     * and posted as an Unknown prime failure, so the caller hears of it through the observer
     * instead of a throw.
     */
    public static void getPrime(@NonNull Context context,
                                String merchant_universal_link,
                                String merchant_app_launch_uri) {
        // The app's own package name is sent as app_name, and the app id and key come from
        // TPDSetup.
        String app_name = context.getPackageName();
        int app_id = TPDSetup.getInstance(context).getAppID();
        String app_key = TPDSetup.getInstance(context).getAppKey();
        TPDSetup.getInstance(context);
        String url = TPDSetup.getServerType().equals(TPDServerType.Production) ?
                StringUtil.join(TPDUrls.PRODUCTION_URL, "/tpc/plus-pay/get-prime") :
                StringUtil.join(TPDUrls.SANDBOX_URL, "/tpc/plus-pay/get-prime");

        JSONObject getPrimeJO = null;
        Map<String, String> headers = null;
        try {
            getPrimeJO = buildPrimeRequest(app_id, app_key, app_name,
                    merchant_universal_link, merchant_app_launch_uri);
            headers = buildHeaders(app_key);
            List<Integer> successStatuses = getPrimeSuccessStatuses();
            HttpPostTaskDto dto = buildPrimeTaskDto(context, url, getPrimeJO, headers, successStatuses);
            PlusPayGetPrimeTask task = new PlusPayGetPrimeTask(dto);
            task.startTask();
        } catch (Exception e) {
            PlusPayEventObserver.PlusPayGetPrimeFailEvent failure =
                    new PlusPayEventObserver.PlusPayGetPrimeFailEvent(
                            PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.Unknown);
            failure.setMessage(e.getMessage());
            EventBus.getDefault().post(failure);
        }
    }

    /**
     * Returns true for an empty URI, for one without a url_id query parameter, or for one that
     * throws while its query is read. For example, a URI whose query holds url_id=abc is valid,
     * and the same URI with no query is invalid.
     */
    public static boolean isUriInvalid(@NonNull Uri uri) {
        if (uri == null || uri.toString().isEmpty()) {
            return true;
        }

        try {
            String urlId = uri.getQueryParameter("url_id");
            if (urlId == null) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        return false;
    }

    private static JSONObject buildPrimeRequest(int app_id,
                                               @NonNull String app_key,
                                               @NonNull String app_name,
                                               @NonNull String merchant_universal_links,
                                               @NonNull String merchant_app_launch_uri) throws JSONException {
        // The body starts from TPNetworkHelper's SDK info object, and the request fields are added
        // onto it.
        JSONObject primeJO = TPNetworkHelper.getSDKInfoJO();
        primeJO.put("app_id", app_id);
        primeJO.put("app_key", app_key);
        primeJO.put("app_name", app_name);
        // is_web_on_pc is sent as the string "false", not as a JSON boolean.
        primeJO.put("is_web_on_pc", String.valueOf(false));
        primeJO.put("platform_type", 3);
        primeJO.put("merchant_universal_links", merchant_universal_links);
        primeJO.put("merchant_app_launch_uri", merchant_app_launch_uri);
        primeJO.put("tappay_sdk_version", "3.9.3");
        return primeJO;
    }

    /**
     * The app key goes into both the origin header and the x-api-key header.
     */
    private static Map<String, String> buildHeaders(@NonNull String appKey) {
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        return headers;
    }

    /**
     * The confirm body holds the SDK info fields plus url_id.
     */
    public static JSONObject buildUrlIdJson(@NonNull String urlId) throws JSONException {
        JSONObject urlIdJO = TPNetworkHelper.getSDKInfoJO();
        urlIdJO.put("url_id", urlId);
        return urlIdJO;
    }

    /**
     * Sets a connect timeout of 4000 ms and a read timeout of 30000 ms. The context is held
     * through a WeakReference, so a pending task does not keep it reachable.
     */
    private static HttpPostTaskDto buildPrimeTaskDto(@NonNull Context context,
                                                     @NonNull String url,
                                                     @NonNull JSONObject requestJO,
                                                     @NonNull Map<String, String> headers,
                                                     @NonNull List<Integer> successStatuses) {
        HttpPostTaskDto dto = new HttpPostTaskDto.Builder()
                .tag(TAG)
                .weakContext(new WeakReference<>(context))
                .url(url)
                .headers(headers)
                .requestJO(requestJO)
                .successStatus(successStatuses)
                .connectTimeout(4000)
                .readTimeout(30000)
                .build();
        return dto;
    }

    /**
     * Uses the same settings as buildPrimeTaskDto.
     */
    private static HttpPostTaskDto buildConfirmTaskDto(@NonNull Context context,
                                                     @NonNull String url,
                                                     @NonNull JSONObject requestJO,
                                                     @NonNull Map<String, String> headers,
                                                     @NonNull List<Integer> successStatuses) {
        HttpPostTaskDto dto = new HttpPostTaskDto.Builder()
                .tag(TAG)
                .weakContext(new WeakReference<>(context))
                .url(url)
                .headers(headers)
                .requestJO(requestJO)
                .successStatus(successStatuses)
                .connectTimeout(4000)
                .readTimeout(30000)
                .build();
        return dto;
    }
}
