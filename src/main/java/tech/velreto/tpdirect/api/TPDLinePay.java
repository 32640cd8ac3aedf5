/*
 * Drives a LINE Pay payment. getPrime asks TPDAPIHelper for a prime. redirectWithUrl opens a URL
 * with an ACTION_VIEW intent. parseToLinePayResult checks the URI the merchant app is relaunched
 * with and sends its action and url_id to be confirmed. Both server calls answer through the
 * TPDTaskListener methods, which choose the stored callback by which TPDAPI finished. The launch
 * URI saved by the constructor is used both to request the prime and to accept incoming result
 * URIs.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDLinePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDLinePayResultListener;
import tech.velreto.tpdirect.exception.TPDLinePayException;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;

public class TPDLinePay implements TPDTaskListener {
    private Context context;
    /**
     * Set by getPrime and read when the prime request answers; a later getPrime call replaces
     * them, so only the newest pair hears later answers.
     */
    private TPDGetPrimeFailureCallback primeFailureCallback;
    private TPDLinePayGetPrimeSuccessCallback primeSuccessCallback;
    /**
     * Set by parseToLinePayResult; while null, confirm answers are dropped.
     */
    private TPDLinePayResultListener resultListener;

    /**
     * The URI is validated before anything is stored, so a rejected URI leaves the launch URI
     * already saved in TPDSetup unchanged.
     */
    public TPDLinePay(Context context, String merchantAppLaunchUri) throws TPDLinePayException {
        if (!Validation.isUriValid(merchantAppLaunchUri)) {
            String errorMsg = "This app uri is invalid. : " + merchantAppLaunchUri;
            throw new TPDLinePayException(errorMsg);
        }
        // Only the application context is kept, so this object does not hold on to the Activity
        // that created it.
        this.context = context.getApplicationContext();
        TPDSetup.getInstance(context).saveMerchantAppLaunchUri(merchantAppLaunchUri);
    }

    /**
     * True only if the LINE app package is installed with a versionCode of 230 or more; for
     * example 229 gives false, as does a missing package.
     */
    private static boolean isLineAppSupported(Context context){
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("jp.naver.line.android",0);
            if (230 <= packageInfo.versionCode) return true;
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
        return false;
    }

    public static boolean isLinePayAvailable(Context context) {
        if (TPDUtil.isTablet(context)) {  // TABLET MODE
            return true;
        }

        return isLineAppSupported(context); // PHONE MODE
    }

    /**
     * Callbacks are stored only when the request is sent; when unavailable, the given failure
     * callback is called at once with 88008 and the stored callbacks keep their earlier values.
     */
    public void getPrime(TPDLinePayGetPrimeSuccessCallback linePayGetPrimeSuccessCallback, TPDGetPrimeFailureCallback tpdGetPrimeFailureCallback) {
        try {
            if (isLinePayAvailable(context)) // Send Request only if LINE Pay is available.
            {
                this.primeSuccessCallback = linePayGetPrimeSuccessCallback;
                this.primeFailureCallback = tpdGetPrimeFailureCallback;

                // The fourth argument tells the server whether the app itself is present, which is
                // false on a tablet without it even though the request still goes ahead.
                TPDAPIHelper.getLinePayPrime(context,
                        TPDSetup.getInstance(context).getAppID(),
                        TPDSetup.getInstance(context).getAppKey(),
                        isLineAppSupported(context),
                        TPDSetup.getInstance(context).getMerchantAppLaunchUri(),
                        this);
            } else {
                if (tpdGetPrimeFailureCallback != null)
                    tpdGetPrimeFailureCallback.onFailure(88008, "Line Pay is unavailable");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Prime failures go to the getPrime failure callback and confirm failures to the result
     * listener; any other API is only logged.
     */
    @Override
    public void onTaskFailed(int errorCode, String errorMessage, TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetLinePayPrime:
                if (primeFailureCallback != null)
                    primeFailureCallback.onFailure(errorCode, errorMessage);
                break;

            case ConfirmLinePay:
                if (resultListener != null)
                    resultListener.onParseFail(errorCode, errorMessage);
                break;

            default:
                SDKLog.e("TPDLinePay", "Wrong tpdApi:" + tpdApi);
        }
    }

    @Override
    public void onTaskSuccess(JSONObject responseStatus, TPDAPIHelper.TPDAPI tpdApi) {

        switch (tpdApi) {
            // cs_key is saved to TPDSetup before prime is read, so a response with cs_key but no
            // prime still updates the stored key and then reports -4.
            case GetLinePayPrime:
                String csKey;
                String prime;

                try {
                    csKey = responseStatus.getString("cs_key");
                    TPDSetup.getInstance(context).saveCsKey(csKey);

                    prime = responseStatus.getString("prime");

                    if (primeSuccessCallback != null) {
                        primeSuccessCallback.onSuccess(prime);
                    }
                } catch (JSONException exception) {
                    if (primeFailureCallback != null) {
                        primeFailureCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;

            // Catching Exception rather than JSONException also turns a status that is not a
            // number (NumberFormatException from parseInt) into the -4 failure.
            case ConfirmLinePay:
                String status, recTradeId, bankTransactionId, orderNumber;

                try {
                    status = responseStatus.getString("status");
                    recTradeId = responseStatus.getString("rec_trade_id");
                    bankTransactionId = responseStatus.getString("bank_transaction_id");
                    orderNumber = responseStatus.getString("order_number");

                    if (resultListener != null) {
                        resultListener.onParseSuccess(TPDLinePayResult.generateTPDLinePayResult(Integer.parseInt(status), recTradeId, bankTransactionId, orderNumber));
                    }
                } catch (Exception exception) {
                    if (resultListener != null) {
                        resultListener.onParseFail(-4, "Unknown Error");
                    }
                }
                break;

            default:
                SDKLog.e("TPDLinePay", "Wrong tpdApi:" + tpdApi);
        }
    }


    /**
     * The listener is stored before validation so the later confirm answer reaches it; every
     * rejection reports 88010 and returns before any request is sent.
     */
    public void parseToLinePayResult(Context context, Uri data, TPDLinePayResultListener tpdLinePayResultListener) {
        resultListener = tpdLinePayResultListener;

        if (data == null || data.toString().isEmpty()) {
            tpdLinePayResultListener.onParseFail(88010, "Invalid data for parsing LINE Pay Result.");
            return;
        }

        //Parameters Checking
        SDKLog.d("TPDLinePay", "Now parsing incoming intent:" + data.toString());
        if (!data.toString().contains(TPDSetup.getInstance(context).getMerchantAppLaunchUri())) {
            tpdLinePayResultListener.onParseFail(88010, "Invalid data for parsing LINE Pay Result.");
            return;
        }
        try {
            // getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs,
            // which the catch below turns into the same 88010 failure.
            if (data.getQueryParameter("action") == null) {
                tpdLinePayResultListener.onParseFail(88010, "Invalid data for parsing LINE Pay Result.");
                return;
            }

            if (data.getQueryParameter("url_id") == null) {
                tpdLinePayResultListener.onParseFail(88010, "Invalid data for parsing LINE Pay Result.");
                return;
            }
        } catch (Exception e) {
            tpdLinePayResultListener.onParseFail(88010, "Invalid data for parsing LINE Pay Result.");
            return;
        }

        TPDAPIHelper.confirmLinePay(context,
                TPDSetup.getInstance(context).getAppID(),
                TPDSetup.getInstance(context).getAppKey(),
                data.getQueryParameter("action"),
                data.getQueryParameter("url_id"),
                this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because context is the application context, which has no
     * task of its own to start an activity in.
     */
    public void redirectWithUrl(String url) {
        Uri linePayUri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, linePayUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}
