/*
 * Starts prime-token and payment-confirmation network tasks for card, CCV and wallet payments.
 * Each public entry point tags the call with a TPDAPI value, checks connectivity, picks the
 * sandbox or production host, appends the endpoint path, optionally validates inputs, and hands
 * everything to the matching task's start method, which reports back through the TPDTaskListener.
 * Failures found here go to that listener with code -3 when offline, or 88004 when validation
 * fails or start throws. Card data arrives in StringBuffers so it can be wiped in place on those
 * failure paths, and url maps a TPDAPI value to its full endpoint.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;

import tech.velreto.tpdirect.constant.TPDConstants;
import tech.velreto.tpdirect.model.ConfirmEasyWalletTask;
import tech.velreto.tpdirect.model.ConfirmJkoPayTask;
import tech.velreto.tpdirect.model.ConfirmLinePayTask;
import tech.velreto.tpdirect.model.GetCcvPrimeTask;
import tech.velreto.tpdirect.model.GetEasyWalletPrimeTask;
import tech.velreto.tpdirect.model.GetGooglePayPrimeTask;
import tech.velreto.tpdirect.model.GetJkoPayPrimeTask;
import tech.velreto.tpdirect.model.GetLinePayPrimeTask;
import tech.velreto.tpdirect.model.GetPrimeTask;
import tech.velreto.tpdirect.model.GetSamsungPayPrimeTask;
import tech.velreto.tpdirect.model.Securities;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;

import unnamed.StringUtils;

public class TPDAPIHelper {
    /**
     * Requests a prime for a full card. The four StringBuffers belong to the caller but are
     * emptied here on every failure path (offline, invalid input, start throwing), so card digits
     * do not stay in memory; on the success path they are passed to GetPrimeTask as they are.
     */
    public static void getPrime(
        Context context, int appID, String appKey, StringBuffer CardNumber,
        StringBuffer ExpMonth, StringBuffer ExpYear, StringBuffer CCV,
        String merchantID, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPI.GetPrime;

        // The offline check runs before any setup lookup or identifier work, and wipes card data
        // before reporting -3.
        if(!TPDUtil.isNetworkAvailable(context)){
            clearCardData(CardNumber, ExpMonth, ExpYear, CCV);
            if (taskListener != null)
                taskListener.onTaskFailed(-3,
                    "Internet Unavailable", tpdapi);
            return;
        }
        TPDSetup tpdSetup = TPDSetup.getInstance(context);
        // A Production server type gives PRODUCTION_URL and any other type gives SANDBOX_URL; the
        // resulting path matches what url builds for GetPrime.
        String SERVER_URL = tpdSetup.getServerType().equals(TPDServerType.Production)
                ? TPDUrls.PRODUCTION_URL
                : TPDUrls.SANDBOX_URL;

        String baseUrl = StringUtils.concat(SERVER_URL, "/tpc/directpay/getprimeforapp");
        String appName = context.getPackageName();
        // Device identifier, validated below and sent with the request.
        String identifier = Securities.getIdentifier(context);

        // validation
        boolean isParamsValid = false;
        // The && chain short-circuits, so the first failing check stops the rest; for example, a
        // bad appKey means the card number is never examined.
        isParamsValid = Validation.isAppIDValid(appID)
                && Validation.isAppKeyValid(appKey)
                && Validation.isAppNameValid(appName)
                && Validation.isIdentifierValid(identifier)
                && Validation.isCardNumberValid(CardNumber)
                && Validation.isDueDateValid(ExpMonth, ExpYear);

        // CCV is optional: an empty buffer skips the check, while a non-empty one must also pass
        // isCCVValid. For example, CCV "" with everything else valid stays true, but a present CCV
        // that fails the check makes the whole result false.
        if (CCV.length() > 0) {
            isParamsValid = isParamsValid && Validation.isCCVValid(CCV);
        }
        SDKLog.d("TPDAPIHelper", "isParamsValid=" + isParamsValid);

        if (isParamsValid) {
            // Any exception while starting the task is treated like bad input: card data is wiped
            // and 88004 reported.
            try {
                GetPrimeTask.start(context, baseUrl, appID, appKey,
                    appName, identifier, CardNumber, ExpMonth, ExpYear, CCV, merchantID, taskListener, tpdapi);
            } catch (Exception e) {
                clearCardData(CardNumber, ExpMonth, ExpYear, CCV);
                if (taskListener != null)
                    taskListener.onTaskFailed(88004,
                            "Parameter Wrong Format", tpdapi);
            }
        } else {
            clearCardData(CardNumber, ExpMonth, ExpYear, CCV);
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    /**
     * Empties each buffer in place by deleting from index 0 to its length, so the caller's own
     * objects end up empty. All four must be non-null; clearData is the single-buffer form that
     * accepts null.
     */
    public static void clearCardData(StringBuffer CardNumber, StringBuffer ExpMonth,
                               StringBuffer ExpYear, StringBuffer CCV) {
        CardNumber.delete(0, CardNumber.length());
        ExpMonth.delete(0, ExpMonth.length());
        ExpYear.delete(0, ExpYear.length());
        CCV.delete(0, CCV.length());
    }

    /**
     * Used by the CCV-only flow, where just one buffer holds sensitive data.
     */
    public static void clearData(StringBuffer stringBuffer) {
        if (stringBuffer != null)
            stringBuffer.delete(0, stringBuffer.length());
    }

    /**
     * Google Pay prime: no local validation, so bad parameters surface only if the task's start
     * throws, which maps to 88004.
     */
    public static void getGooglePayPrime(Context context, int appID, String appKey, String merchantID,
                                         TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPI.GetGooglePayPrime;

        // The early return here depends on a listener being present; with a null listener the call
        // goes on to start the task.
        if(!TPDUtil.isNetworkAvailable(context) && taskListener != null){
            taskListener.onTaskFailed(-3,
                "Internet Unavailable", tpdapi);
            return;
        }
        TPDSetup tpdSetup = TPDSetup.getInstance(context);
        String SERVER_URL = tpdSetup.getServerType().equals(TPDServerType.Production)
                ? TPDUrls.PRODUCTION_URL
                : TPDUrls.SANDBOX_URL;

        String baseUrl = StringUtils.concat(SERVER_URL, "/tpc/google-pay/get-prime");
        String appName = context.getPackageName();
        try {
            GetGooglePayPrimeTask.start(context, baseUrl, appID, appKey,
                appName, merchantID, taskListener, tpdapi);
        } catch (Exception e) {
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    /**
     * The endpoint comes from url, which resolves GetSamsungPayPrime to the samsung-pay
     * get-prime-mobile path, and the server type is read through TPDSetup's static accessor;
     * countryCode is passed through unchanged.
     */
    public static void getSamsungPayPrime(Context context, int appID, String appKey, String merchantID,
                                          String countryCode, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPI.GetSamsungPayPrime;

        if(!TPDUtil.isNetworkAvailable(context) && taskListener != null){
            taskListener.onTaskFailed(-3,
                "Internet Unavailable", tpdapi);
            return;
        }
        TPDServerType serverType = TPDSetup.getServerType();
        String baseUrl = url(serverType, tpdapi);
        String appName = context.getPackageName();
        try {
            GetSamsungPayPrimeTask.start(context, baseUrl, appID, appKey,
                appName, merchantID, countryCode, taskListener, tpdapi);
        } catch (Exception e) {
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    /**
     * useLineApp is passed through unchanged to GetLinePayPrimeTask; the path built here matches
     * url for GetLinePayPrime.
     */
    public static void getLinePayPrime(Context context, int appID, String appKey, boolean useLineApp,
                                       String merchantID, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPIHelper.TPDAPI.GetLinePayPrime;

        if(!TPDUtil.isNetworkAvailable(context) && taskListener != null){
            taskListener.onTaskFailed(-3,
                "Internet Unavailable", tpdapi);
            return;
        }
        TPDSetup tpdSetup = TPDSetup.getInstance(context);
        String SERVER_URL = tpdSetup.getServerType().equals(TPDServerType.Production)
                ? TPDUrls.PRODUCTION_URL
                : TPDUrls.SANDBOX_URL;
        String baseUrl = StringUtils.concat(SERVER_URL, "/tpc/line-pay/get-prime");
        String appName = context.getPackageName();
        try {
            GetLinePayPrimeTask.start(context, baseUrl, appID, appKey,
                appName, useLineApp, merchantID, taskListener, tpdapi);
        } catch (Exception e) {
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    public static void getJkoPayPrime(Context context, int appID, String appKey,
                                      String merchantID, String prodId, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPI.GetJkoPayPrime;

        // This offline check returns whether or not a listener is set, and reports -3 only when
        // one is.
        if(!TPDUtil.isNetworkAvailable(context)){
            if (taskListener != null)
                taskListener.onTaskFailed(-3,
                    "Internet Unavailable", tpdapi);
            return;
        }
        TPDSetup tpdSetup = TPDSetup.getInstance(context);
        String SERVER_URL = tpdSetup.getServerType().equals(TPDServerType.Production)
                ? TPDUrls.PRODUCTION_URL
                : TPDUrls.SANDBOX_URL;

        String baseUrl = StringUtils.concat(SERVER_URL, "/tpc/jko-pay/get-prime");
        String appName = context.getPackageName();
        try {
            GetJkoPayPrimeTask.start(context, baseUrl, appID, appKey,
                appName, merchantID, prodId, taskListener, tpdapi);
        } catch (Exception e) {
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    /**
     * Same flow as getJkoPayPrime, with the easy-wallet path and task.
     */
    public static void getEasyWalletPrime(Context context, int appID, String appKey,
                                      String merchantID, String prodId, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPI.GetEasyWalletPrime;

        if(!TPDUtil.isNetworkAvailable(context)){
            if (taskListener != null)
                taskListener.onTaskFailed(-3,
                    "Internet Unavailable", tpdapi);
            return;
        }
        TPDSetup tpdSetup = TPDSetup.getInstance(context);
        String SERVER_URL = tpdSetup.getServerType().equals(TPDServerType.Production)
                ? TPDUrls.PRODUCTION_URL
                : TPDUrls.SANDBOX_URL;

        String baseUrl = StringUtils.concat(SERVER_URL, "/tpc/easy-wallet/get-prime");
        String appName = context.getPackageName();
        try {
            GetEasyWalletPrimeTask.start(context, baseUrl, appID, appKey,
                appName, merchantID, prodId, taskListener, tpdapi);
        } catch (Exception e) {
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }


    /**
     * CCV-only prime: same shape as getPrime, but validates the CCV against the card type instead
     * of card number and expiry, and on failure wipes only the ccv buffer.
     */
    public static void getCcvPrime(Context context, int appID, String appKey,
                                   String prodId, StringBuffer ccv, TPDConstants.CardType cardType, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPI.GetCcvPrime;

        if(!TPDUtil.isNetworkAvailable(context)){
            clearData(ccv);
            if (taskListener != null)
                taskListener.onTaskFailed(-3,
                    "Internet Unavailable", tpdapi);
            return;
        }
        TPDSetup tpdSetup = TPDSetup.getInstance(context);
        String SERVER_URL = tpdSetup.getServerType().equals(TPDServerType.Production)
                ? TPDUrls.PRODUCTION_URL
                : TPDUrls.SANDBOX_URL;

        String baseUrl = StringUtils.concat(SERVER_URL, "/tpc/direct-pay/ccv/get-prime");
        String appName = context.getPackageName();
        String identifier = Securities.getIdentifier(context);

        // validation
        boolean isParamsValid = false;
        // Here the CCV check is always applied, through isCCVValidWithCardType, unlike the
        // optional CCV rule in getPrime.
        isParamsValid = Validation.isAppIDValid(appID)
                && Validation.isAppKeyValid(appKey)
                && Validation.isAppNameValid(appName)
                && Validation.isIdentifierValid(identifier)
                && Validation.isCCVValidWithCardType(ccv, cardType);

        SDKLog.d("TPDAPIHelper", "isParamsValid=" + isParamsValid);

        if (isParamsValid) {
            try {
                GetCcvPrimeTask.start(context, baseUrl, appID, appKey,
                    appName, prodId, ccv, taskListener, tpdapi);
            } catch (Exception e) {
                clearData(ccv);
                if (taskListener != null)
                    taskListener.onTaskFailed(88004,
                            "Parameter Wrong Format", tpdapi);
            }
        } else {
            clearData(ccv);
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    /**
     * Confirm calls resolve through url to the redirect host rather than the API host; this one
     * also carries prodId and the prime being confirmed.
     */
    public static void confirmLinePay(Context context, int appID, String appKey,
                                      String prodId, String prime, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPIHelper.TPDAPI.ConfirmLinePay;

        if(!TPDUtil.isNetworkAvailable(context) && taskListener != null){
            taskListener.onTaskFailed(-3,
                "Internet Unavailable", tpdapi);
            return;
        }

        TPDServerType serverType = TPDSetup.getServerType();
        String baseUrl = url(serverType, tpdapi);
        try {
            ConfirmLinePayTask.start(context, baseUrl, appID, appKey, prodId, prime, taskListener, tpdapi);
        } catch (Exception e) {
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    /**
     * Confirms a JKO Pay prime against the redirect endpoint from url; errors are reported the
     * same way as in the prime calls.
     */
    public static void confirmJkoPay(Context context, int appID, String appKey,
                                      String prime, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPI.ConfirmJkoPay;

        if(!TPDUtil.isNetworkAvailable(context)){
            if (taskListener != null)
                taskListener.onTaskFailed(-3,
                    "Internet Unavailable", tpdapi);
            return;
        }
        TPDServerType serverType = TPDSetup.getServerType();
        String baseUrl = url(serverType, tpdapi);
        try {
            ConfirmJkoPayTask.start(context, baseUrl, appID, appKey, prime, taskListener, tpdapi);
        } catch (Exception e) {
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    /**
     * Same as confirmJkoPay, with the easy-wallet redirect endpoint and task.
     */
    public static void confirmEasyWallet(Context context, int appID, String appKey,
                                     String prime, TPDTaskListener taskListener) {
        TPDAPIHelper.TPDAPI tpdapi = TPDAPI.ConfirmEasyWallet;

        if(!TPDUtil.isNetworkAvailable(context)){
            if (taskListener != null)
                taskListener.onTaskFailed(-3,
                    "Internet Unavailable", tpdapi);
            return;
        }
        TPDServerType serverType = TPDSetup.getServerType();
        String baseUrl = url(serverType, tpdapi);
        try {
            ConfirmEasyWalletTask.start(context, baseUrl, appID, appKey, prime, taskListener, tpdapi);
        } catch (Exception e) {
            if (taskListener != null)
                taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", tpdapi);
        }
    }

    /**
     * Redirect endpoint for LINE Pay confirmation: REDIRECT_SANDBOX_URL or REDIRECT_PRODUCTION_URL
     * plus a fixed path. A server type matching neither case keeps the "NA" prefix.
     */
    private static String getLinePayRedirectUrl(TPDServerType serverType) {
        String server = "NA";
        switch (serverType) {
            case Sandbox:
                server = TPDUrls.REDIRECT_SANDBOX_URL;
                break;
            case Production:
                server = TPDUrls.REDIRECT_PRODUCTION_URL;
                break;
        }
        return StringUtils.concat(server, "/redirect/line-pay/mobile");
    }

    /**
     * Same pattern as getLinePayRedirectUrl, with the JKO Pay redirect path.
     */
    private static String getJkoPayRedirectUrl(TPDServerType serverType) {
        String server = "NA";
        switch (serverType) {
            case Sandbox:
                server = TPDUrls.REDIRECT_SANDBOX_URL;
                break;
            case Production:
                server = TPDUrls.REDIRECT_PRODUCTION_URL;
                break;
        }
        return StringUtils.concat(server, "/redirect/jko-pay/mobile");
    }

    private static String getEasyWalletRedirectUrl(TPDServerType serverType) {
        String server = "NA";
        switch (serverType) {
            case Sandbox:
                server = TPDUrls.REDIRECT_SANDBOX_URL;
                break;
            case Production:
                server = TPDUrls.REDIRECT_PRODUCTION_URL;
                break;
        }
        return StringUtils.concat(server, "/redirect/easy-wallet/mobile");
    }

    /**
     * Same pattern, with the Atome redirect path; reached only through url for ConfirmAtomePay.
     */
    private static String getAtomePayRedirectUrl(TPDServerType serverType) {
        String server = "NA";
        switch (serverType) {
            case Sandbox:
                server = TPDUrls.REDIRECT_SANDBOX_URL;
                break;
            case Production:
                server = TPDUrls.REDIRECT_PRODUCTION_URL;
                break;
        }
        return StringUtils.concat(server, "/redirect/atome/mobile");
    }

    private static String getPiWalletRedirectUrl(TPDServerType serverType) {
        String server = "NA";
        switch (serverType) {
            case Sandbox:
                server = TPDUrls.REDIRECT_SANDBOX_URL;
                break;
            case Production:
                server = TPDUrls.REDIRECT_PRODUCTION_URL;
                break;
        }
        return StringUtils.concat(server, "/redirect/pi-wallet/mobile");
    }

    private static String getPlusPayRedirectUrl(TPDServerType serverType) {
        String server = "NA";
        switch (serverType) {
            case Sandbox:
                server = TPDUrls.REDIRECT_SANDBOX_URL;
                break;
            case Production:
                server = TPDUrls.REDIRECT_PRODUCTION_URL;
                break;
        }
        return StringUtils.concat(server, "/redirect/plus-pay/mobile");
    }

    /**
     * Resolves a TPDAPI value to its endpoint. Confirm values return early through the redirect
     * helpers; every other value gets the API host plus a per-API path. Example: url(Sandbox,
     * GetAtomePayPrime) gives SANDBOX_URL + "/tpc/atome/get-prime", and url(Production,
     * ConfirmJkoPay) gives REDIRECT_PRODUCTION_URL + "/redirect/jko-pay/mobile".
     */
    public static String url(TPDServerType serverType, TPDAPI tpdapi) {
        // These checks must stay ahead of the path switch, which has no Confirm cases and would
        // leave the path as "NA" for them.
        if (tpdapi.equals(TPDAPI.ConfirmLinePay)) return getLinePayRedirectUrl(serverType);
        if (tpdapi.equals(TPDAPI.ConfirmJkoPay)) return getJkoPayRedirectUrl(serverType);
        if (tpdapi.equals(TPDAPI.ConfirmEasyWallet)) return getEasyWalletRedirectUrl(serverType);
        if (tpdapi.equals(TPDAPI.ConfirmAtomePay)) return getAtomePayRedirectUrl(serverType);
        if (tpdapi.equals(TPDAPI.ConfirmPiWallet)) return getPiWalletRedirectUrl(serverType);
        if (tpdapi.equals(TPDAPI.ConfirmPlusPay)) return getPlusPayRedirectUrl(serverType);
        String server = "NA";
        switch (serverType) {
            case Sandbox:
                server = TPDUrls.SANDBOX_URL;
                break;
            case Production:
                server = TPDUrls.PRODUCTION_URL;
                break;
        }

        String path = "NA";
        // These paths must stay in step with the literals that getPrime, getGooglePayPrime,
        // getLinePayPrime, getJkoPayPrime, getEasyWalletPrime and getCcvPrime build inline, since
        // those methods do not call url.
        switch (tpdapi) {
            case GetPrime:
                path = "/tpc/directpay/getprimeforapp";
                break;
            case GetGooglePayPrime:
                path = "/tpc/google-pay/get-prime";
                break;
            case GetSamsungPayPrime:
                path = "/tpc/samsung-pay/get-prime-mobile";
                break;
            case GetLinePayPrime:
                path = "/tpc/line-pay/get-prime";
                break;
            case GetCcvPrime:
                path = "/tpc/direct-pay/ccv/get-prime";
                break;
            case GetJkoPayPrime:
                path = "/tpc/jko-pay/get-prime";
                break;
            case GetEasyWalletPrime:
                path = "/tpc/easy-wallet/get-prime";
                break;
            case GetAtomePayPrime:
                path = "/tpc/atome/get-prime";
                break;
            case GetPiWalletPrime:
                path = "/tpc/pi-wallet/get-prime";
                break;
            case GetPlusPayPrime:
                path = "/tpc/plus-pay/get-prime";
                break;
            default:
                break;
        }

        return StringUtils.concat(server, path);
    }

    /**
     * Tags each call: it is passed to the task and back to the listener callbacks, so one listener
     * can tell the calls apart, and url uses it to pick the endpoint.
     */
    public enum TPDAPI {
        GetPrime, GetCcvPrime, GetGooglePayPrime, GetLinePayPrime, GetSamsungPayPrime, GetJkoPayPrime,
        GetEasyWalletPrime, GetAtomePayPrime, GetPiWalletPrime, GetPlusPayPrime, ConfirmLinePay,
        ConfirmJkoPay, ConfirmEasyWallet, ConfirmAtomePay, ConfirmPiWallet, ConfirmPlusPay;
    }
}
