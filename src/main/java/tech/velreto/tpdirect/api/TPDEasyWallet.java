/*
 * Requests a payment prime through an external wallet app and later confirms the payment from the
 * URI the wallet sends back. getPrime checks availability, routes the return URL as either a web
 * or an app address, and calls TPDAPIHelper.getEasyWalletPrime. parseToEasyWalletResult checks the
 * returned URI and calls TPDAPIHelper.confirmEasyWallet. This object is the task listener for both
 * requests, so onTaskSuccess and onTaskFailed deliver results to whichever callbacks the latest
 * getPrime or parse call stored on this instance.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDEasyWalletGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDEasyWalletResultListener;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.exception.TPDEasyWalletException;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;

public class TPDEasyWallet implements TPDTaskListener {
    private Context context;
    private String returnUrl;
    private TPDEasyWalletGetPrimeSuccessCallback successCallback;
    private TPDEasyWalletResultListener resultListener;
    private TPDGetPrimeFailureCallback failureCallback;

    public TPDEasyWallet(Context context, String returnUrl) throws TPDEasyWalletException {
        // Both getPrime and parseToEasyWalletResult depend on the return URL, so it is checked
        // here; a null or invalid URL throws TPDEasyWalletException and no instance is created.
        if (returnUrl == null || !Validation.isUriValid(returnUrl)) {
            String exceptionMessage = "This return url is invalid. : " + returnUrl;
            throw new TPDEasyWalletException(exceptionMessage);
        }

        // The application context is kept instead of the caller's, which is why redirectWithUrl
        // has to add FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.returnUrl = returnUrl;
    }

    private static boolean isEasyWalletInstalled(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            // The presence of the wallet app's package decides installation; NameNotFoundException
            // means it is absent.
            pm.getPackageInfo("com.easycard.wallet", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAvailable(Context context) {
        // Tablets count as available without checking for the app, while phones require it to be
        // installed.
        if (TPDUtil.isTablet(context)) {
            return true;
        } else {
            return isEasyWalletInstalled(context);
        }
    }

    public void getPrime(TPDEasyWalletGetPrimeSuccessCallback successCallback, TPDGetPrimeFailureCallback failure) {
        try {
            boolean isAvailable = isAvailable(this.context);
            if (isAvailable) {
                // check android version
                Integer androidVersion = Integer.valueOf(Build.VERSION.SDK);
                String webAddress = "";
                String appAddress = "";
                // A URL starting with http in any letter case, which includes https, is sent as
                // the web address; anything else becomes the app address, and the unused one stays
                // an empty string.
                if (returnUrl.toLowerCase().startsWith("http")) {
                    webAddress = returnUrl;
                    // Below API 23, failure 88015 is reported and no prime is requested.
                    if (androidVersion < Build.VERSION_CODES.M) {
                        if (failure != null) {
                            failure.onFailure(88015, "Android version not support.");
                        }
                        return;
                    }
                } else {
                    appAddress = returnUrl;
                }

                // Callbacks are stored only when a request is about to be sent. Failures before
                // that point go straight to the failure argument and leave previously stored
                // callbacks untouched.
                this.successCallback = successCallback;
                this.failureCallback = failure;

                TPDAPIHelper.getEasyWalletPrime(
                        context,
                        TPDSetup.getInstance(context).getAppID(),
                        TPDSetup.getInstance(context).getAppKey(),
                        webAddress,
                        appAddress,
                        this
                );
            } else {
                if (failure != null) {
                    failure.onFailure(88016, "Easy Wallet is unavailable.");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetEasyWalletPrime:
                String prime;
                try {
                    prime = result.getString("prime");
                    if (successCallback != null) {
                        successCallback.onSuccess(prime);
                    }
                } catch (JSONException e) {
                    if (failureCallback != null) {
                        failureCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;
            case ConfirmEasyWallet:
                String status;
                String recTradeId;
                String bankTransactionId;
                String orderNumber;
                try {
                    // status arrives as a string and is parsed to an int below; a missing field or
                    // a non-numeric status is caught and reported as parse failure -4.
                    status = result.getString("status");
                    recTradeId = result.getString("rec_trade_id");
                    bankTransactionId = result.getString("bank_transaction_id");
                    orderNumber = result.getString("order_number");

                    if (resultListener != null) {
                        resultListener.onParseSuccess(TPDEasyWalletResult.getInstance(Integer.parseInt(status), recTradeId, bankTransactionId, orderNumber));
                    }
                } catch (Exception e) {
                    if (resultListener != null) {
                        resultListener.onParseFail(-4, "Unknown Error");
                    }
                }
                break;
            default:
                SDKLog.e("TPDEasyWallet", "Wrong tpdApi:" + tpdApi);
        }
    }

    @Override
    public void onTaskFailed(int status, String description, TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetEasyWalletPrime:
                if (failureCallback != null) {
                    failureCallback.onFailure(status, description);
                }
                break;
            case ConfirmEasyWallet:
                if (resultListener != null) {
                    resultListener.onParseFail(status, description);
                }
                break;
            default:
                SDKLog.e("TPDEasyWallet", "Wrong tpdApi:" + tpdApi);
        }
    }

    public void parseToEasyWalletResult(Context context, Uri data, TPDEasyWalletResultListener resultListener) {
        // Stored before any check so that the later response from confirmEasyWallet is delivered
        // to this listener.
        this.resultListener = resultListener;

        if (data == null || data.toString().isEmpty()) {
            resultListener.onParseFail(88017, "Invalid data for parsing Easy Wallet Result.");
            return;
        }

        SDKLog.d("TPDEasyWallet", "Now parsing incoming intent:" + data.toString());
        // check the data belongs to the return url
        if (!data.toString().contains(returnUrl)) {
            resultListener.onParseFail(88017, "Invalid data for parsing Easy Wallet Result.");
            return;
        }
        try {
            // getQueryParameter throws on non-hierarchical URIs, and the catch below turns that
            // into the same 88017 failure.
            if (data.getQueryParameter("url_id") == null) {
                resultListener.onParseFail(88017, "Invalid data for parsing Easy Wallet Result.");
                return;
            }
        } catch (Exception e) {
            resultListener.onParseFail(88017, "Invalid data for parsing Easy Wallet Result.");
            return;
        }

        // Only url_id is sent onward; the server's answer comes back through onTaskSuccess or
        // onTaskFailed under ConfirmEasyWallet.
        TPDAPIHelper.confirmEasyWallet(
                context,
                TPDSetup.getInstance(context).getAppID(),
                TPDSetup.getInstance(context).getAppKey(),
                data.getQueryParameter("url_id"),
                this
        );
    }

    public void redirectWithUrl(String url) {
        Uri deepLinkUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, deepLinkUri);
        // Needed because an activity started from a non-activity context must open in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
