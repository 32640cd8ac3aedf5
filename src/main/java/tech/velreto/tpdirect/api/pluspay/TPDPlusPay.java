/*
 * Entry point the merchant app uses for the two steps of a payment. The constructor stores the
 * return URL and binds to the shared PlusPayEventObserver. getPrime checks the network and the
 * payment app, decides whether the return URL is sent as a universal link or an app launch URI,
 * and asks PlusPayUtils for a prime. parseToPlusPayResult takes the URI the app is reopened with
 * and confirms its url_id. Results reach the callbacks through the observer, apart from parameter,
 * network and send errors in parseToPlusPayResult, which call the listener directly.
 */
package tech.velreto.tpdirect.api.pluspay;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.api.base.TPDBasePaymentType;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayResultListener;
import tech.velreto.tpdirect.exception.TPDCustomException;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class TPDPlusPay extends TPDBasePaymentType {
    private final static String TAG = TPDPlusPay.class.getSimpleName();

    /**
     * This is the shared singleton, so callbacks set through one TPDPlusPay instance serve every
     * instance.
     */
    private final PlusPayEventObserver eventObserver;
    private TPDPlusPayResultListener resultListener;
    private final String returnUrl;

    public TPDPlusPay(@NonNull Context context,
                      @NonNull String returnUrl) throws TPDCustomException {
        super(context);
        preCheckReturnUrl(returnUrl);
        saveUriToTPDSetup(context, returnUrl);
        this.returnUrl = returnUrl;
        eventObserver = PlusPayEventObserver.getInstance();
        setEventBus(EventBus.getDefault());
    }

    /**
     * Runs on the caller's thread, unlike the observer's callbacks, which run on the main looper.
     */
    private void notifyParamError() {
        resultListener.onParseFail(88027, "parameter error, Invalid data for parsing Plus Pay Result.");
    }

    /**
     * Failures are posted as events instead of calling the callback directly, so they reach the
     * prime failure callback through the observer on the main thread. The callbacks must already
     * be set, and getPrime does this first.
     */
    private boolean checkEnvironment() {
        if (!TPDUtil.isNetworkAvailable(this.context)) {
            postPrimeFailure(PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.NoNetwork);
            return false;
        }

        if (!isPlusPayAvailable(context)) {
            postPrimeFailure(PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.NoPlusPayAPP);
            return false;
        }

        return true;
    }

    /**
     * A stored skip_pay_available flag makes this return true without any check. Otherwise, the
     * required package name and minimum version code depend on the server type, and any type other
     * than Sandbox uses the production pair.
     */
    public static boolean isPlusPayAvailable(@NonNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        boolean isSkip = sharedPreferences.getBoolean("skip_pay_available", false);
        if (isSkip) {
            return true;
        }

        SDKLog.d(TAG, "ServerType: " + TPDSetup.getServerType());

        String packageName;
        int supportVersionCode;

        if (TPDSetup.getServerType() == TPDServerType.Sandbox) {
            packageName = "tw.com.pluspay.vendor.uat";
            supportVersionCode = 2;
        } else {
            packageName = "grasea.familife";
            supportVersionCode = 434;
        }

        return TPDUtil.isPackageSupported(context, packageName, supportVersionCode);
    }

    public void getPrime(@NonNull TPDPlusPayGetPrimeSuccessCallback successCallback,
                         @NonNull TPDGetPrimeFailureCallback failureCallback) {
        // Registration and the callbacks are set before checkEnvironment so that its failure
        // events find the callbacks in place.
        ensureEventObserverIsRegistered(eventObserver);

        eventObserver.setPrimeCallbacks(successCallback, failureCallback);

        if (!checkEnvironment()) {
            return;
        }

        // Build.VERSION.SDK is the API level as a string, and level 23 is Android 6.0.
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        // Any return URL starting with http in any letter case, https included, goes into
        // merchant_universal_link, and a custom scheme goes into merchant_app_launch_uri. The
        // other field is sent as an empty string.
        boolean isHttpUrl = this.returnUrl.toLowerCase().startsWith("http");
        String merchant_universal_link = "";
        String merchant_app_launch_uri = "";

        if (isHttpUrl) {
            // Universal links
            if (sdkVersion < 23) {
                // android version lower than 6.0, not support universal links.
                postPrimeFailure(PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.Android_Version_Not_Support);
                return;
            }
            merchant_universal_link = this.returnUrl;
        } else {
            // app launch uri
            merchant_app_launch_uri = this.returnUrl;
        }

        PlusPayUtils.getPrime(context, merchant_universal_link, merchant_app_launch_uri);
    }

    public void parseToPlusPayResult(@NonNull Context context, @NonNull Uri uri, @NonNull TPDPlusPayResultListener listener) {
        if (listener == null) {
            return;
        }

        // The listener is stored both here, for the direct error calls below, and in the observer,
        // for the events that PlusPayConfirmTask posts.
        this.resultListener = listener;
        eventObserver.setTPDPlusPayResultListener(listener);

        // A URI without url_id gets 88027 at once, and no request is sent.
        if (PlusPayUtils.isUriInvalid(uri)) {
            notifyParamError();
            return;
        }

        // Without a network connection, the listener gets -3 immediately.
        if (TPDUtil.isNetworkAvailable(context)) {
            TPDSetup tpdSetup = TPDSetup.getInstance(context);
            String appKey = tpdSetup.getAppKey();
            String urlId = uri.getQueryParameter("url_id");

            try {
                PlusPayUtils.confirmPlusPay(context, appKey, urlId);
            } catch (Exception e) {
                SDKLog.e(TAG, e.getMessage());
                // An exception from confirmPlusPay, such as a JSONException while building the
                // body, becomes 88028.
                resultListener.onParseFail(88028, "Error occurs when sending request to confirm result.");
            }
        } else {
            resultListener.onParseFail(-3, "Internet Unavailable");
        }
    }

    /**
     * Posts a prime failure without setting a message.
     */
    private void postPrimeFailure(PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON reason){
        PlusPayEventObserver.PlusPayGetPrimeFailEvent failure =
                new PlusPayEventObserver.PlusPayGetPrimeFailEvent(reason);
        eventBus.post(failure);
    }
}
