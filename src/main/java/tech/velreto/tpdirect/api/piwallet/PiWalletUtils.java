/*
 * Builds and starts the pi wallet HTTP requests. getPrime sends app identity and merchant return
 * links to the get-prime endpoint, and confirmPiWallet sends a url_id to the confirm endpoint.
 * Each call builds a JSON body on top of the SDK info object and puts the app key into two
 * headers. It then packs the body, headers, accepted result codes and timeouts into a dto for a
 * task that posts events to the default bus. Neither method reports the outcome directly;
 * PiWalletEventObserver receives it as events. isUriInvalid checks whether a return URI carries a
 * url_id query parameter.
 */
package tech.velreto.tpdirect.api.piwallet;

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

import tech.velreto.tpdirect.api.TPDAPIHelper;
import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.api.TPDUrls;
import tech.velreto.tpdirect.api.piwallet.PiWalletEventObserver.PiWalletGetPrimeFailEvent;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.model.TPNetworkHelper;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

import unnamed.StringUtil;

public class PiWalletUtils {
    /**
     * Returns 0 as soon as the task is started, and the outcome arrives later as an event. A
     * JSONException from building the body propagates to the caller instead of becoming an event.
     */
    public static int confirmPiWallet(Context context, String appKey, String urlId) throws JSONException {
        final String tag = "PiWalletUtils";
        // the app key is not written to the log
        SDKLog.d(tag, "appkey = " + (appKey == null ? "null" : "***"));
        SDKLog.d(tag, "urlId = " + urlId);

        final JSONObject requestJO = buildConfirmRequest(urlId);

        final Map<String, String> headers = buildHeaders(appKey);

        final TPDAPIHelper.TPDAPI apiType = TPDAPIHelper.TPDAPI.ConfirmPiWallet;

        // The confirm URL comes from TPDAPIHelper, while getPrime builds its URL directly from the
        // server type.
        final String url = TPDAPIHelper.url(TPDSetup.getServerType(), apiType);

        final List<Integer> successCodes = confirmSuccessCodes();

        final HttpPostTaskDto dto = createConfirmDto(context, url, requestJO, headers, successCodes);

        new PiWalletConfirmTask(dto).startTask();
        return 0;
    }

    /**
     * Code 924 is accepted alongside 0, so the confirm task parses content for both.
     */
    private static List<Integer> confirmSuccessCodes() {
        final List<Integer> successCodes = new ArrayList<>();
        successCodes.add(0);
        successCodes.add(924);

        return successCodes;
    }

    public static void getPrime(@NonNull Context context, String merchantUniversalLinks, String merchantAppLaunchUri) {
        final String appName = context.getPackageName();
        final int appId = TPDSetup.getInstance(context).getAppID();
        final String appKey = TPDSetup.getInstance(context).getAppKey();
        TPDSetup.getInstance(context);
        final boolean isProduction = TPDSetup.getServerType().equals(TPDServerType.Production);
        // Only the Production server type selects the production base URL; every other type uses
        // the sandbox URL.
        final String url = StringUtil.join(isProduction ? TPDUrls.PRODUCTION_URL : TPDUrls.SANDBOX_URL, "/tpc/pi-wallet/get-prime");

        try {
            final JSONObject requestJO = buildGetPrimeRequest(appId, appKey, appName, merchantUniversalLinks, merchantAppLaunchUri);

            final Map<String, String> headers = buildHeaders(appKey);

            List<Integer> successCodes = getPrimeSuccessCodes();
            final HttpPostTaskDto dto = createGetPrimeDto(context, url, requestJO, headers, successCodes);

            new PiWalletGetPrimeTask(dto).startTask();

        } catch (Exception e) {
            final PiWalletGetPrimeFailEvent event = new PiWalletGetPrimeFailEvent(PiWalletGetPrimeFailEvent.FAILURE_REASON.Unknown);
            event.setMessage(e.getMessage());

            EventBus.getDefault().post(event);
        }
    }

    private static List<Integer> getPrimeSuccessCodes() {
        final List<Integer> successCodes = new ArrayList<>();
        successCodes.add(0);
        return successCodes;
    }

    public static boolean isUriInvalid(@NonNull Uri uri) {
        // Null is handled despite the annotation and counts as invalid, as does an empty string.
        if (uri == null || uri.toString().isEmpty()) {
            return true;
        }
        // Android's getQueryParameter throws for opaque URIs such as mailto:x, and the catch
        // treats them as invalid. A hierarchical URI without url_id also returns true.
        try {
            final String payId = uri.getQueryParameter("url_id");
            return payId == null;

        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The keys are added on top of the SDK info object, and platform_type is sent as a string, not
     * a number.
     */
    private static JSONObject buildGetPrimeRequest(int appId, @NonNull String appKey, @NonNull String appName, @NonNull String merchantUniversalLinks, @NonNull String merchantAppLaunchUri) throws JSONException {
        final JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        requestJO.put("app_id", appId);
        requestJO.put("app_key", appKey);
        requestJO.put("app_name", appName);
        requestJO.put("platform_type", "3");
        requestJO.put("can_open_atome_app", true);

        requestJO.put("merchant_universal_links", merchantUniversalLinks);
        requestJO.put("merchant_app_launch_uri", merchantAppLaunchUri);

        requestJO.put("tappay_sdk_version", "3.9.3");

        return requestJO;
    }

    /**
     * The same app key fills both the origin header and the x-api-key header.
     */
    private static Map<String, String> buildHeaders(@NonNull String appKey) {
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        return headers;
    }

    public static JSONObject buildConfirmRequest(@NonNull String urlId) throws JSONException {
        final JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        requestJO.put("url_id", urlId);
        return requestJO;
    }

    /**
     * The context is held only weakly, so the request does not keep it alive. The connect timeout
     * is 4 s and the read timeout is 30 s.
     */
    private static HttpPostTaskDto createGetPrimeDto(@NonNull Context context, @NonNull String url, @NonNull JSONObject requestJO, @NonNull Map<String, String> headers, @NonNull List<Integer> successCodes) {
        return new HttpPostTaskDto.Builder()
                .tag("PiWalletUtils")
                .weakContext(new WeakReference<>(context))
                .url(url)
                .headers(headers)
                .requestJO(requestJO)
                .successStatus(successCodes)
                .connectTimeout(4_000)
                .readTimeout(30_000)
                .build();
    }

    /**
     * Uses the same tag, weak context and timeouts as the get-prime dto; only the URL, body and
     * success codes differ.
     */
    private static HttpPostTaskDto createConfirmDto(@NonNull Context context, @NonNull String url, @NonNull JSONObject requestJO, @NonNull Map<String, String> headers, @NonNull List<Integer> successCodes) {
        return new HttpPostTaskDto.Builder()
                .tag("PiWalletUtils")
                .weakContext(new WeakReference<>(context))
                .url(url)
                .headers(headers)
                .requestJO(requestJO)
                .successStatus(successCodes)
                .connectTimeout(4_000)
                .readTimeout(30_000)
                .build();
    }
}
