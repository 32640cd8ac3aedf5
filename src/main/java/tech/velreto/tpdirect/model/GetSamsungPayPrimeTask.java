/*
 * Turns the wallet payment data from the caller into the server's prime request. It parses the
 * paymentData JSON string and copies the nested "3DS" data, type and version, plus the card brand
 * and last four digits, to top-level keys of that same object. It then sends that object as
 * pay_token_data, together with the app credentials and merchant id. Posting and result delivery
 * go through HttpPostTask, with status 0 as the only success.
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

public class GetSamsungPayPrimeTask {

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
            String paymentData,
            String samsungMerchantId,
            TPDTaskListener TPDTaskListener, TPDAPIHelper.TPDAPI TPDAPI) throws JSONException {
        //Request JSON
        JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        requestJO.put("app_id", appID);
        requestJO.put("app_key", appKey);
        requestJO.put("app_name", appName);
        requestJO.put("samsung_merchant_id", samsungMerchantId);
        // Malformed paymentData, or a missing "3DS" object or key, throws JSONException to the
        // caller before any request is sent.
        JSONObject jsonObj = new JSONObject(paymentData);
        String dataString = jsonObj.getJSONObject("3DS").getString("data");
        String typeString = jsonObj.getJSONObject("3DS").getString("type");
        String versionString = jsonObj.getJSONObject("3DS").getString("version");
        String paymentCardBrandString = jsonObj.getString("payment_card_brand");
        String paymentLast4FpanString = jsonObj.getString("payment_last4_fpan");
        // The original keys, including the "3DS" object, stay in jsonObj and the flat copies are
        // added beside them; for example, {"3DS":{"data":"d",...},...} gains "data":"d" at the top
        // level.
        jsonObj.put("data", dataString);
        jsonObj.put("type", typeString);
        jsonObj.put("version", versionString);
        jsonObj.put("card_brand", paymentCardBrandString);
        jsonObj.put("card_last_four", paymentLast4FpanString);
        requestJO.put("pay_token_data", jsonObj);
        requestJO.put("platform_type", 1);
        requestJO.put("tappay_sdk_version", "3.9.3");

        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        List<Integer> successStatus = new ArrayList<>();
        successStatus.add(0);
        //Start task
        HttpPostTaskDto baseDto = new HttpPostTaskDto.Builder()
                .tag("GetSamsungPayPrimeTask")
                .weakContext(new WeakReference<>(context))
                .tpdApi(TPDAPI)
                .url(url)
                .headers(headers)
                .requestJO(requestJO)
                .successStatus(successStatus)
                .connectTimeout(GetSamsungPayPrimeTask.APIConnectTimeout)
                .readTimeout(GetSamsungPayPrimeTask.APIReadTimeout)
                .tpdTaskListener(TPDTaskListener)
                .build();
        HttpPostTask baseAsyncTask = new HttpPostTask(baseDto);
        baseAsyncTask.startTask();
    }
}
