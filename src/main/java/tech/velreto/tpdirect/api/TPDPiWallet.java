/*
 * Starts a Pi Wallet payment and confirms its result, reporting through a shared
 * PiWalletEventObserver on the default event bus. getPrime registers the observer and gives it the
 * prime callbacks. It then checks network and app availability and posts a failure event when a
 * check fails; otherwise it hands a universal link or a scheme link to PiWalletUtils.
 * parseToPiWalletResult gives the result listener to the observer, then either fails at once or
 * asks PiWalletUtils to confirm the order named by the url_id parameter.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import tech.velreto.tpdirect.api.base.TPDBasePaymentType;
import tech.velreto.tpdirect.api.piwallet.PiWalletEventObserver;
import tech.velreto.tpdirect.api.piwallet.PiWalletEventObserver.PiWalletGetPrimeFailEvent;
import tech.velreto.tpdirect.api.piwallet.PiWalletUtils;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDPiWalletGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPiWalletResultListener;
import tech.velreto.tpdirect.exception.TPDPiWalletException;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class TPDPiWallet extends TPDBasePaymentType {

    /**
     * Decides in getPrime which link is sent: a value starting with http, in any case, is a
     * universal link, anything else a scheme link.
     */
    private final String appUri;
    private final Context context;
    private final PiWalletEventObserver eventObserver;

    private TPDPiWalletResultListener resultListener;

    /**
     * The URI is checked before it is stored, so an invalid one throws without changing TPDSetup.
     */
    public TPDPiWallet(@NonNull Context context,
                       @NonNull String appUri)
            throws TPDPiWalletException {
        super(context);

        if (!Validation.isUriValid(appUri)) {
            String errorMsg = "This app uri is invalid. : " + appUri;
            throw new TPDPiWalletException(errorMsg);
        }
        this.context = context;
        saveUriToTPDSetup(context, appUri);

        this.appUri = appUri;
        eventObserver = PiWalletEventObserver.getInstance();
        setEventBus(EventBus.getDefault());
    }

    /**
     * Reads resultListener, so it must only run after parseToPiWalletResult has set it.
     */
    private void notifyInvalidParameter() {
        resultListener.onParseFail(88021,
                "parameter error, Invalid data for parsing ATOME Pay Result.");
    }

    /**
     * Network is checked first, so with neither network nor app the reason posted is NoNetwork;
     * returns true only when no reason was found.
     */
    private boolean ensurePiWalletReady() {
        PiWalletGetPrimeFailEvent.FAILURE_REASON reason = null;
        if (TPDUtil.isNetworkAvailable(context) == false) {
            reason = PiWalletGetPrimeFailEvent.FAILURE_REASON.NoNetwork;
        } else if (isPiWalletAvailable(context) == false) {
            reason = PiWalletGetPrimeFailEvent.FAILURE_REASON.NoPiWalletAPP;
        }

        if (reason != null) {
            postGetPrimeFailEvent(reason);
        }
        return (reason == null);
    }

    /**
     * A true skip_pay_available preference returns true without any package check. Otherwise the
     * package looked up depends on the server type read from TPDSetup, and any installed
     * versionCode of 1 or more counts as available.
     */
    public static boolean isPiWalletAvailable(@NonNull Context context) {
        //跳過檢查 pi wallet
        SharedPreferences preferences = context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        boolean isSkipPayAvailable = preferences.getBoolean("skip_pay_available", false);
        if (isSkipPayAvailable) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            String packageId = TPDSetup.getServerType() == TPDServerType.Sandbox ? "tw.com.pchome.android.pi.partner" : "tw.com.pchome.android.pi";
            PackageInfo packageInfo = packageManager.getPackageInfo(packageId, 0);
            return (1 <= packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            SDKLog.e("TPDPiWallet", e.toString());
            return false;
        }
    }

    /**
     * Callbacks reach the observer before the readiness check, because the failure events that
     * check posts reach the caller through the observer.
     */
    public void getPrime(@NonNull TPDPiWalletGetPrimeSuccessCallback tpdPiWalletGetPrimeSuccessCallback,
                         @NonNull TPDGetPrimeFailureCallback tpdGetPrimeFailureCallback) {
        //check prime event
        ensureEventObserverIsRegistered(eventObserver);
        eventObserver.setPrimeCallbacks(tpdPiWalletGetPrimeSuccessCallback, tpdGetPrimeFailureCallback);

        //若裝置不支援，直接跳出
        if (ensurePiWalletReady() == false) {
            return;
        }

        // Build.VERSION.SDK is the API level as a string, parsed to compare with VERSION_CODES.M;
        // universal links below M are refused with Android_Version_Not_Support.
        int sdkInt = Integer.parseInt(Build.VERSION.SDK);
        // Exactly one of the two links is non-empty when PiWalletUtils.getPrime is called.
        String universalLink = "", schemeLink = "";
        if (appUri.toLowerCase().startsWith("http") == true) {//Universal Link
            if (sdkInt < Build.VERSION_CODES.M) {
                postGetPrimeFailEvent(PiWalletGetPrimeFailEvent.FAILURE_REASON.Android_Version_Not_Support);
                return;
            }
            universalLink = appUri;
        } else {
            schemeLink = appUri;
        }
        PiWalletUtils.getPrime(context, universalLink, schemeLink);
    }

    /**
     * The listener is kept here for failures found before any request and also handed to the
     * observer. The checks run in order: an invalid URI reports 88021, no network -3, and a
     * confirm call that throws 88024.
     */
    public void parseToPiWalletResult(@NonNull Context context,
                                      @NonNull Uri uri,
                                      @NonNull TPDPiWalletResultListener tpdPiWalletResultListener) {
        if (tpdPiWalletResultListener == null) {
            return; //無法回傳結果
        }

        resultListener = tpdPiWalletResultListener;
        eventObserver.setTPDPiWalletResultListener(tpdPiWalletResultListener);

        if (PiWalletUtils.isUriInvalid(uri)) {
            notifyInvalidParameter();
        } else if (TPDUtil.isNetworkAvailable(context) == false) {
            resultListener.onParseFail(-3, "Internet Unavailable");
        } else {
            String appKey = TPDSetup.getInstance(context).getAppKey();
            String orderNo = uri.getQueryParameter("url_id");

            try {
                PiWalletUtils.confirmPiWallet(context, appKey, orderNo);
            } catch (Exception e) {
                SDKLog.e("TPDPiWallet", e.getMessage());
                resultListener.onParseFail(88024, "Error occurs when sending request to confirm result.");
            }
        }
    }

    /**
     * eventBus is the base class field, set in the constructor through setEventBus.
     */
    private void postGetPrimeFailEvent(PiWalletGetPrimeFailEvent.FAILURE_REASON reason) {
        PiWalletGetPrimeFailEvent event = new PiWalletGetPrimeFailEvent(reason);
        eventBus.post(event);
    }
}
