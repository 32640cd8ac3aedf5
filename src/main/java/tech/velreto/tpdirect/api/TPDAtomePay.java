/*
 * Drives the Atome pay-later flow in two halves: getting a prime, and turning the URI the Atome
 * app returns into a result. getPrime stores the caller's callbacks on the shared
 * AtomePayEventObserver, registers it on the event bus, and either posts a failure event or hands
 * the app ID, key and return URI to AtomePayUtil. parseToAtomePayResult keeps the result listener,
 * checks the URI and the network, then asks AtomePayUtil to confirm the payment with this object
 * as task listener, so the outcome arrives in onTaskSuccess or onTaskFailed. The constructor
 * validates the return URI and saves it into TPDSetup.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.atomepay.AtomePayEventObserver;
import tech.velreto.tpdirect.api.atomepay.AtomePayUtil;
import tech.velreto.tpdirect.api.base.TPDBasePaymentType;
import tech.velreto.tpdirect.callback.TPDAtomePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDAtomePayResultListener;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.exception.TPDAtomePayException;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

import unnamed.StringUtils;

public class TPDAtomePay extends TPDBasePaymentType implements TPDTaskListener {
    private final String appUri;
    private final AtomePayEventObserver eventObserver;

    private TPDAtomePayResultListener resultListener;

    /**
     * True when the stored "skip_pay_available" flag is set; otherwise true only when the Atome
     * app package is installed with a version code of at least 1. A missing package is logged and
     * gives false.
     */
    public static boolean isAtomePayAppAvailable(@NonNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        boolean isSkipWalletAvailable = sharedPreferences.getBoolean("skip_pay_available", false);
        if(isSkipWalletAvailable) return true;

        int ATOME_APP_MIN_SUPPORTED_VERSION_CODE = 1;

        PackageManager packageManager = context.getPackageManager();
        int versionCode;
        try {
            versionCode = packageManager.getPackageInfo("tw.atome.paylater", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SDKLog.e("TPDAtomePay", e.toString());
            return false;
        }

        return ATOME_APP_MIN_SUPPORTED_VERSION_CODE <= versionCode;
    }

    /**
     * Throws before touching TPDSetup when appUri fails validation, so an invalid URI is never
     * saved.
     */
    public TPDAtomePay(@NonNull Context context, @NonNull String appUri) throws TPDAtomePayException {
        super(context);
        boolean isUriValid = Validation.isUriValid(appUri);
        if (!isUriValid) {
            String message = StringUtils.concat("This app uri is invalid. : ", appUri);
            throw new TPDAtomePayException(message);
        }

        saveUriToTPDSetup(context, appUri);
        this.appUri = appUri;
        this.eventObserver = AtomePayEventObserver.getInstance(context);
        setEventBus(EventBus.getDefault());
    }

    /**
     * Registers the shared observer at most once, so repeated getPrime calls on this or other
     * instances do not register it twice.
     */
    private void registerEventObserver() {
        if (eventBus == null) {
            setEventBus(EventBus.getDefault());
        }
        if (!eventBus.isRegistered(eventObserver)) {
            eventBus.register(eventObserver);
        }
    }

    /**
     * Needs resultListener to be set already; it is called only after parseToAtomePayResult
     * assigns it.
     */
    private void notifyInvalidResult() {
        TPDAtomePayResultListener resultListener = this.resultListener;
        resultListener.onParseFail(88021, "parameter error, Invalid data for parsing ATOME Pay Result.");
    }

    public void getPrime(@NonNull TPDAtomePayGetPrimeSuccessCallback tpdAtomePayGetPrimeSuccessCallback,
                         @NonNull TPDGetPrimeFailureCallback tpdGetPrimeFailureCallback) {
        // Registration and callbacks are set before any check because the failure paths below post
        // events to the bus instead of calling the callbacks directly, so the observer must
        // already hold them.
        registerEventObserver();
        eventObserver.setPrimeCallbacks(tpdAtomePayGetPrimeSuccessCallback, tpdGetPrimeFailureCallback);
        if(!TPDUtil.isNetworkAvailable(context)){
            postGetPrimeFailEvent(AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON.NoNetwork);
            return;
        }

        if (!isAtomePayAppAvailable(context)) {
            postGetPrimeFailEvent(AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON.NoAtomeApp);
            return;
        }
        int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
        String httpUri = "";
        String atomUriString = "";
        // An appUri starting with "http" (case ignored) needs Android M or later and goes in
        // httpUri; any other scheme goes in atomUriString, and the unused one stays empty. For
        // example, such an appUri on API 22 fails with Android_Version_Not_Support.
        if (appUri.toLowerCase().startsWith("http")) {
            if (currentapiVersion < Build.VERSION_CODES.M) {
                postGetPrimeFailEvent(AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON.Android_Version_Not_Support);
                return;
            }
            httpUri = appUri;
        } else {
            atomUriString = appUri;
        }


        int appID = TPDSetup.getInstance(context).getAppID();
        String appKey = TPDSetup.getInstance(context).getAppKey();
        AtomePayUtil.getAtomePayPrime(context, appID, appKey, httpUri, atomUriString);
    }

    public void parseToAtomePayResult(@NonNull Context context, @NonNull Uri atomePayDataUri,
                                      @NonNull TPDAtomePayResultListener tpdAtomePayResultListener) {
        if (tpdAtomePayResultListener == null) {
            return;
        }
        resultListener = tpdAtomePayResultListener;
        eventObserver.setTPDAtomePayResultListener(tpdAtomePayResultListener);

        // An invalid URI is reported with 88021 before the network is checked.
        if(AtomePayUtil.isUriInvalid(atomePayDataUri)) {
            notifyInvalidResult();
            return;
        }

        if(!TPDUtil.isNetworkAvailable(context)){
            tpdAtomePayResultListener.onParseFail(-3,
                "Internet Unavailable");
            return;
        }

        // Only the url_id query parameter is sent; this object receives the task result.
        AtomePayUtil.confirmAtomePay(context,
            TPDSetup.getInstance(context).getAppKey(),
            atomePayDataUri.getQueryParameter("url_id"), this);
    }

    public void postGetPrimeFailEvent(AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON failureReason) {
        AtomePayEventObserver.AtomePayGetPrimeFailEvent event = new AtomePayEventObserver.AtomePayGetPrimeFailEvent(failureReason);
        eventBus.post(event);
    }

    /**
     * Reports the failure twice: as a ConfirmAtomePayFailureEvent with the message on the default
     * bus, and directly to resultListener with the task's code.
     */
    @Override
    public void onTaskFailed(int msgCode, String message, TPDAPIHelper.TPDAPI tpdapi) {
        eventObserver.setTPDAtomePayResultListener(resultListener);
        AtomePayEventObserver.ConfirmAtomePayFailureEvent event = new AtomePayEventObserver.ConfirmAtomePayFailureEvent(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON.Unknown);
        event.setMessage(message);
        EventBus.getDefault().post(event);
        resultListener.onParseFail(msgCode, message);
    }

    @Override
    public void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI tpdapi) {
        eventObserver.setTPDAtomePayResultListener(resultListener);

        try {
            // status arrives as a string and is parsed to int; a missing key or non-numeric status
            // falls to the catch, which reports the ordinal of the Unknown reason as the code.
            int status = Integer.parseInt(result.getString("status"));
            String rec_trade_id = result.getString("rec_trade_id");
            String bank_transaction_id = result.getString("bank_transaction_id");
            String order_number = result.getString("order_number");
            TPDAtomePayResult tpdAtomePayResult = new TPDAtomePayResult(status, rec_trade_id, bank_transaction_id, order_number);
            resultListener.onParseSuccess(tpdAtomePayResult);
        } catch (Exception e) {
            resultListener.onParseFail(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON.Unknown.ordinal(), e.getMessage());
            return;
        }
    }
}
