/*
 * Turns a Google Pay payment token JSON string into a prime request. start parses payToken into
 * one flat pay_token_data object with five fields, and adds it with the app id, app key, app name,
 * a platform type and an SDK version string to the SDK info JSON. It then posts the request
 * through an HttpPostTaskDto run by HttpPostTask and reports the outcome to taskListener. A
 * malformed token or a missing required key throws JSONException before any request is made.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class GetGooglePayPrimeTask {
    /**
     * Static, so every call of start uses the same timeouts.
     */
    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context,
                             String tappxAPIURL,
                             int partnerKey,
                             String appKey,
                             String appName,
                             String payToken,
                             TPDTaskListener taskListener,
                             TPDAPIHelper.TPDAPI tpdAPIName) throws JSONException {

        // POST requestJO
        JSONObject requestJO = TPNetworkHelper.getSDKInfoJO();
        // partnerKey becomes app_id; appKey is sent in the body and again in both headers.
        requestJO.put("app_id", partnerKey);
        requestJO.put("app_key", appKey);
        requestJO.put("app_name", appName);

        // Start as empty strings so the flat token shape, which has no signature or version, still
        // sends both keys.
        String signature = "";
        String protocolVersion = "";
        String encryptedMessage;
        String ephemeralPublicKey;
        String tag;

        JSONObject payTokenJO = new JSONObject(payToken);
        // Two token shapes are handled: with signedMessage, signature and protocolVersion sit at
        // the top level and the other three fields come from inside signedMessage; without it,
        // those three fields sit at the top level.
        if (payTokenJO.has("signedMessage")) {
            signature = payTokenJO.getString("signature");
            protocolVersion = payTokenJO.getString("protocolVersion");
            // signedMessage is itself a JSON string, so it is parsed a second time; for example
            // {"signature":"s","protocolVersion":"v","signedMessage":"{\"tag\":\"t\",...}"} yields
            // tag "t".
            String signedMessage = payTokenJO.getString("signedMessage");
            JSONObject signedMessageJO = new JSONObject(signedMessage);
            ephemeralPublicKey = signedMessageJO.getString("ephemeralPublicKey");
            encryptedMessage = signedMessageJO.getString("encryptedMessage");
            tag = signedMessageJO.getString("tag");
        } else {
            // Flat shape: getString throws JSONException if any of the three keys is missing, so
            // no half-filled request is sent.
            ephemeralPublicKey = payTokenJO.getString("ephemeralPublicKey");
            encryptedMessage = payTokenJO.getString("encryptedMessage");
            tag = payTokenJO.getString("tag");
        }

        // The same five keys are written for either shape, so the server always receives one
        // layout.
        JSONObject payTokenDataJO = new JSONObject();
        payTokenDataJO.put("signature", signature);
        payTokenDataJO.put("protocolVersion", protocolVersion);
        payTokenDataJO.put("ephemeralPublicKey", ephemeralPublicKey);
        payTokenDataJO.put("encryptedMessage", encryptedMessage);
        payTokenDataJO.put("tag", tag);

        requestJO.put("pay_token_data", payTokenDataJO);
        // platform_type is sent as the number 1.
        requestJO.put("platform_type", 1);
        requestJO.put("tappay_sdk_version", "3.9.3");

        // API headers
        HashMap<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);

        // check status
        ArrayList<Integer> successStatusList = new ArrayList<>();
        // success
        successStatusList.add(0);

        // Only status 0 is treated as success; the context is held through a WeakReference, and
        // the task is tagged "GetGooglePayPrimeTask".
        HttpPostTaskDto httpPostTaskDto = new HttpPostTaskDto.Builder()
                .tag("GetGooglePayPrimeTask")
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
