/*
 * Receives Samsung Pay events from the event bus and turns them into the merchant's callbacks,
 * re-posting every handler onto the main thread. A readiness status event goes to the status
 * listener. A successful payment sheet reads the card's last four digits from the credentials and
 * starts a network request for a prime, whose success or failure comes back as another event. A
 * prime result or a failed sheet ends the flow: the observer reports to the prime callbacks and
 * unregisters itself from the default bus. The last4 field is the state carried from the sheet
 * result to the prime result.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;
import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDSamsungPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDSamsungPayStatusListener;
import tech.velreto.tpdirect.callback.dto.TPDCardDto;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;
import tech.velreto.tpdirect.model.GetSamsungPayPrimeTask;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.utils.SamsungPayErrorCodeUtil;
import tech.velreto.tpdirect.utils.TPDUtil;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

import unnamed.EventObserverRunnable;
import unnamed.EventRunnable;
import unnamed.ErrorMessageBuilder;

public class SamsungPayEventObserver implements IEventObserverable {
    private TPDSamsungPayGetPrimeSuccessCallback primeSuccessCallback;
    private TPDGetPrimeFailureCallback primeFailureCallback;
    private TPDSamsungPayStatusListener statusListener;
    /**
     * Holds the last four digits from the most recent successful sheet; it is overwritten on each
     * success and read when the prime result arrives.
     */
    private String last4;
    private final Context context;

    public SamsungPayEventObserver(@NonNull Context context) {
        this.context = context;
    }

    // Entry points used by the runnables posted to the main looper
    public static void runGetPrimeSuccess(SamsungPayEventObserver observer,
            SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent event) {
        observer.handleGetPrimeSuccess(event);
    }

    public static void runTransactionFailure(SamsungPayEventObserver observer,
            SamsungPayTransactionResultCallback.TransactionFailureEvent event) {
        observer.handleTransactionFailure(event);
    }

    public void setPrimeCallbacks(
            @NonNull  TPDSamsungPayGetPrimeSuccessCallback paySuccessCallback,
            @NonNull TPDGetPrimeFailureCallback payFailureCallback) {
        this.primeSuccessCallback = paySuccessCallback;
        this.primeFailureCallback = payFailureCallback;
    }

    public void setSamsungPayStatusListener(@NonNull TPDSamsungPayStatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void handleEvent(@NonNull Object event) {
        if (event instanceof SamsungPayStatusListener.SamsungPayStatusEvent) {
            SamsungPayStatusListener.SamsungPayStatusEvent statusEvent =
                (SamsungPayStatusListener.SamsungPayStatusEvent)event;
            // Each branch posts to a Handler on the main looper, so the handler runs later on the
            // main thread, whatever thread posted the event, and not inside handleEvent.
            new Handler(Looper.getMainLooper()).post(() -> handleStatusUpdate(statusEvent));
        }
        if (event instanceof SamsungPayTransactionResultCallback.TransactionFailureEvent) {
            new Handler(Looper.getMainLooper()).post(
                new EventRunnable(2, this, (SamsungPayTransactionResultCallback.TransactionFailureEvent)event));
        }
        if (event instanceof SamsungPayTransactionResultCallback.TransactionSuccessEvent) {
            SamsungPayTransactionResultCallback.TransactionSuccessEvent successEvent =
                (SamsungPayTransactionResultCallback.TransactionSuccessEvent)event;
            new Handler(Looper.getMainLooper()).post(() -> handleTransactionSuccess(successEvent));
        }
        if (event instanceof SamsungPayGetPrimeResultListener.SamsungPayGetPrimeFailureEvent) {
            SamsungPayGetPrimeResultListener.SamsungPayGetPrimeFailureEvent failureEvent =
                (SamsungPayGetPrimeResultListener.SamsungPayGetPrimeFailureEvent)event;
            new Handler(Looper.getMainLooper()).post(() -> handleGetPrimeFailure(failureEvent));
        }
        if (event instanceof SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent) {
            new Handler(Looper.getMainLooper()).post(
                new EventObserverRunnable(this,
                    (SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent)event, 1));
        }
    }

    public void onGetPrimeFailure(SamsungPayGetPrimeResultListener.SamsungPayGetPrimeFailureEvent event) {
        // Null callbacks are skipped, but the observer still unregisters, so it gets no more
        // events once this attempt has ended.
        if (primeFailureCallback != null) {
            primeFailureCallback.onFailure(event.getStatus(), event.getErrorMsg());
        }
        EventBus.getDefault().unregister(this);
    }

    public void onGetPrimeSuccess(SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent event) {
        JSONObject result = event.getJsonResponse();
        try {
            // getString and getJSONObject throw when prime or card_info is missing, which lands in
            // the catch; merchant_reference_info is read with optJSONObject, so it may be absent,
            // and then null is passed to valueOf.
            String prime = result.getString("prime");
            JSONObject cardInfoObj = result.getJSONObject("card_info");

            TPDCardInfoDto cardInfo = TPDCardInfoDto.valueOf(cardInfoObj);
            TPDMerchantReferenceInfoDto merchantReferenceInfo =
                TPDMerchantReferenceInfoDto.valueOf(result.optJSONObject("merchant_reference_info"));

            // Construct SamsungPay DTO
            TPDCardDto cardDto = TPDCardDto.getInstance(this.last4);

            if (primeSuccessCallback != null) {
                primeSuccessCallback.onSuccess(prime, cardInfo, merchantReferenceInfo, cardDto);
            }
        } catch (JSONException ex) {
            if (primeFailureCallback != null) {
                // Any missing or mistyped field is reported as -4 with a generic message instead
                // of the JSON error text.
                primeFailureCallback.onFailure(-4, "Unknown Error");
            }
        } finally {
            // The finally block unregisters on both success and parse failure, so either outcome
            // ends the subscription.
            EventBus.getDefault().unregister(this);
        }
    }

    public void onSamsungPayStatusUpdate(SamsungPayStatusListener.SamsungPayStatusEvent event) {
        // Reached only through the main-thread post in handleEvent; it forwards the readiness flag
        // and the error name, which is empty when Samsung Pay is ready.
        statusListener.onReadyToPayChecked(event.getIsReadyToPay(), event.getError());
    }

    /**
     * Like the prime handlers, this unregisters, since no prime request follows a failed
     * transaction.
     */
    public void onTransactionFailure(SamsungPayTransactionResultCallback.TransactionFailureEvent event) {
        int errorCode = event.getErrorCode();
        if (primeFailureCallback != null) {
            int errorCode2;
            String errorMsg;
            String errorCodeName;

            // Example: code -7 becomes 88012 with the cancel text; any other code, such as -6,
            // becomes 88011 with a message built from the raw code and the name looked up for it.
            if (errorCode == -7) {
                errorCode2 = 88012;
                errorMsg = "Samsung Pay canceled by user.";
            } else {
                errorCode2 = 88011;
                errorCodeName = SamsungPayErrorCodeUtil.getInstance().getErrorCodeName(errorCode);
                errorMsg = ErrorMessageBuilder.build(errorCode, "Samsung Pay Error. Error Code:", ", msg:")
                    .append(errorCodeName).toString();
            }
            primeFailureCallback.onFailure(errorCode2, errorMsg);
        }
        EventBus.getDefault().unregister(this);
    }

    public void onTransactionSuccess(SamsungPayTransactionResultCallback.TransactionSuccessEvent e) {
        // The listener is created before parsing so the catch can report through it, which posts a
        // failure event back to this observer.
        SamsungPayGetPrimeResultListener primeResultListener = new SamsungPayGetPrimeResultListener();
        try {
            String credentials = e.getCredentials();
            JSONObject credentialsObj = new JSONObject(credentials);
            // The credentials must be JSON holding payment_last4_fpan; if parsing fails or the key
            // is absent, no network call is made and 88004 is reported.
            this.last4 = credentialsObj.getString("payment_last4_fpan");

            // The raw credentials string, not the parsed object, is sent with the merchant id
            // carried by the event.
            this.startGetPrimeTask(this.context,
                TPDSetup.getInstance(this.context).getAppID(),
                TPDSetup.getInstance(this.context).getAppKey(),
                credentials,
                e.getMerchantId(),
                primeResultListener);
        } catch (JSONException err) {
            primeResultListener.onTaskFailed(
                88004,
                "Parameter Wrong Format",
                TPDAPIHelper.TPDAPI.GetSamsungPayPrime);
        }
    }

    private String buildGetPrimeUrl(TPDServerType serverType) {
        StringBuilder builder = new StringBuilder();
        // Only Sandbox selects the sandbox host; every other server type uses the production host,
        // and both share the same path.
        if (serverType == TPDServerType.Sandbox) {
            builder.append("https://sandbox.tappaysdk.com/tpc");
        } else {
            builder.append("https://prod.tappaysdk.com/tpc");
        }

        builder.append("/samsung-pay/get-prime-mobile");

        return builder.toString();
    }

    /**
     * Each handle* method only casts the posted object to its event type and calls the matching
     * on* method.
     */
    private void handleTransactionFailure(Object obj) {
        this.onTransactionFailure((SamsungPayTransactionResultCallback.TransactionFailureEvent)obj);
    }

    private void handleTransactionSuccess(Object obj) {
        this.onTransactionSuccess((SamsungPayTransactionResultCallback.TransactionSuccessEvent)obj);
    }

    private void handleGetPrimeFailure(Object obj) {
        this.onGetPrimeFailure((SamsungPayGetPrimeResultListener.SamsungPayGetPrimeFailureEvent)obj);
    }


    private void handleGetPrimeSuccess(Object obj) {
        this.onGetPrimeSuccess((SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent)obj);
    }

    private void handleStatusUpdate(Object obj) {
        this.onSamsungPayStatusUpdate((SamsungPayStatusListener.SamsungPayStatusEvent)obj);
    }

    private void startGetPrimeTask(
        Context context,
        int appId,
        String appKey,
        String json,
        String samsungMerchantId,
        SamsungPayGetPrimeResultListener taskListener) {

        TPDAPIHelper.TPDAPI api = TPDAPIHelper.TPDAPI.GetSamsungPayPrime;
        // With no network the listener gets -3 at once and no task is started.
        if (TPDUtil.isNetworkAvailable(context)) {
            String getPrimeUrl = buildGetPrimeUrl(TPDSetup.getServerType());
            String packageName = context.getPackageName();

            try {
                // Any exception thrown while starting the task is reported to the listener as
                // 88004.
                GetSamsungPayPrimeTask.start(context, getPrimeUrl, appId, appKey, packageName,
                    json, samsungMerchantId, taskListener, api);
            } catch (Exception ex) {
                if (taskListener != null) {
                    taskListener.onTaskFailed(88004,
                        "Parameter Wrong Format", api);
                }
            }
        } else {
            taskListener.onTaskFailed(-3,
                "Internet Unavailable", api);
        }
    }
}
