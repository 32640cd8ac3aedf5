/*
 * Starts the two network calls for this payment flow and builds their inputs. getAtomePayPrime and
 * confirmAtomePay each assemble a request body on top of the SDK info JSON, along with headers, a
 * list of result codes that count as success and an HttpPostTaskDto. Each then starts its matching
 * task, whose reply handling posts events of the types AtomePayEventObserver handles. Exceptions
 * raised while building are posted as a prime failure event rather than thrown to the caller.
 * isUriInvalid checks a URI for a url_id query parameter, the same key the confirm request sends.
 */
package tech.velreto.tpdirect.api.atomepay;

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
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.model.TPNetworkHelper;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

import unnamed.StringUtil;

public class AtomePayUtil {

	/**
	 * Returns a new mutable list on each call; codes 0 and 924 both count as a successful confirm.
	 */
	public static List<Integer> confirmSuccessStatus() {
		List<Integer> successStatus = new ArrayList<>();
		successStatus.add(0);
		successStatus.add(924);
		return successStatus;
	}

	@NonNull
	public static List<Integer> primeSuccessStatus() {
		List<Integer> successStatus = new ArrayList<>();
		successStatus.add(0);
		return successStatus;
	}

	public static void confirmAtomePay(Context context, String apiKey, String urlId, TPDTaskListener tpdTaskListener) {
		TPDAPIHelper.TPDAPI tpdapi = TPDAPIHelper.TPDAPI.ConfirmAtomePay;
		// The URL comes from TPDAPIHelper for the current server type, unlike getAtomePayPrime,
		// which builds its own.
		String url = TPDAPIHelper.url(TPDSetup.getServerType(), tpdapi);
		try {
			JSONObject requestJO = buildConfirmRequest(urlId);
			Map<String, String> headers = buildHeaders(apiKey);
			List<Integer> successStatus = confirmSuccessStatus();

			HttpPostTaskDto dto = buildDtoWithListener(context, url, requestJO, headers, successStatus, tpdTaskListener);
			AtomePayConfirmTask atomePayConfirmTask = new AtomePayConfirmTask(dto);
			atomePayConfirmTask.startTask();
		} catch (Exception e) {
			// Any failure before the task starts is reported as a prime failure event with reason
			// Unknown, so it reaches the prime failure callback, not the result listener or
			// tpdTaskListener.
			AtomePayEventObserver.AtomePayGetPrimeFailEvent event = new AtomePayEventObserver.AtomePayGetPrimeFailEvent(AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON.Unknown);
			event.setMessage(e.getMessage());
			EventBus.getDefault().post(event);
		}
	}

	public static void getAtomePayPrime(@NonNull Context context, int merchantId, @NonNull String apiKey, @NonNull String merchantUniversalLink, @NonNull String merchantAppLaunchUri) {
		TPDAPIHelper.TPDAPI tpdapi = TPDAPIHelper.TPDAPI.GetAtomePayPrime;
		String baseURL;
		// Obtains the TPDSetup instance with this context before its server type is read below.
		TPDSetup.getInstance(context);

		// Only Production picks the production base URL; every other server type uses the sandbox
		// one.
		if (TPDSetup.getServerType().equals(TPDServerType.Production)) {
			baseURL = TPDUrls.PRODUCTION_URL;
		} else {
			baseURL = TPDUrls.SANDBOX_URL;
		}

		String url = StringUtil.concat(baseURL, "/tpc/atome/get-prime");
		// The app's package name is sent as app_name.
		String merchantAppName = context.getPackageName();
		try {
			JSONObject requestJO = buildPrimeRequest(merchantId, apiKey, merchantAppName, merchantUniversalLink, merchantAppLaunchUri);
			Map<String, String> headers = buildHeaders(apiKey);
			List<Integer> successStatus = primeSuccessStatus();
			HttpPostTaskDto dto = buildDto(context, url, tpdapi, requestJO, headers, successStatus);
			AtomePayGetPrimeTask atomePayGetPrimeTask = new AtomePayGetPrimeTask(dto);
			atomePayGetPrimeTask.startTask();
		} catch (Exception e) {
			AtomePayEventObserver.AtomePayGetPrimeFailEvent event = new AtomePayEventObserver.AtomePayGetPrimeFailEvent(AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON.Unknown);
			event.setMessage(e.getMessage());
			EventBus.getDefault().post(event);
		}
	}

	/**
	 * Returns true for null, an empty string, a URI without url_id, or a URI whose query lookup
	 * throws. For example, a URI ending in ?url_id=abc gives false.
	 */
	public static boolean isUriInvalid(@NonNull Uri uri) {
		if (null == uri || uri.toString().isEmpty()) {
			return true;
		}
		try {
			if (null == uri.getQueryParameter("url_id")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return true;
		}

	}

	@NonNull
	public static JSONObject buildPrimeRequest(int merchantId, @NonNull String apiKey, @NonNull String merchantAppName, @NonNull String merchantUniversalLink, @NonNull String merchantAppLaunchUri) throws JSONException {
		// Starts from the SDK info JSON so these fields sit beside it; put replaces any key
		// already present with the same name.
		JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();

		requestJO.put("app_id", merchantId);
		requestJO.put("app_key", apiKey);
		requestJO.put("app_name", merchantAppName);
		requestJO.put("platform_type", "3");
		requestJO.put("can_open_atome_app", true);
		requestJO.put("merchant_universal_links", merchantUniversalLink);
		requestJO.put("merchant_app_launch_uri", merchantAppLaunchUri);
		requestJO.put("tappay_sdk_version", "3.9.3");
		return requestJO;
	}

	@NonNull
	public static Map<String, String> buildHeaders(@NonNull String apiKey) {
		Map<String, String> headers = new HashMap<>();
		// The API key is sent twice, as both the origin and the x-api-key headers.
		headers.put("origin", apiKey);
		headers.put("x-api-key", apiKey);
		return headers;
	}

	public static JSONObject buildConfirmRequest(@NonNull String urlId) throws JSONException {
		JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
		requestJO.put("url_id", urlId);
		return requestJO;
	}

	private static HttpPostTaskDto buildDtoWithListener(@NonNull Context context, @NonNull String url, @NonNull JSONObject requestJO, @NonNull Map<String, String> headers, @NonNull List<Integer> successStatus, @NonNull TPDTaskListener tpdTaskListener) {
		// Only the confirm request carries a tpdTaskListener. The context is held through a
		// WeakReference, so the dto does not keep it from being collected.
		return new HttpPostTaskDto.Builder().tag("AtomePayUtil").weakContext(new WeakReference<Context>(context))
				.url(url).headers(headers).requestJO(requestJO).successStatus(successStatus).tpdTaskListener(tpdTaskListener)
				.connectTimeout(4000).readTimeout(30000)
				.build();
	}

	public static HttpPostTaskDto buildDto(@NonNull Context context, @NonNull String url, TPDAPIHelper.TPDAPI tpdapi, @NonNull JSONObject requestJO, @NonNull Map<String, String> headers, @NonNull List<Integer> successStatus) {
		// Used for the prime request; it records the TPDAPI value but takes no listener.
		return new HttpPostTaskDto.Builder().tag("AtomePayUtil").weakContext(new WeakReference<Context>(context)).tpdApi(tpdapi)
				.url(url).headers(headers).requestJO(requestJO).successStatus(successStatus)
				.connectTimeout(4000).readTimeout(30000)
				.build();
	}
}
