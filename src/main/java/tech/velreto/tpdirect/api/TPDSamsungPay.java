/*
 * Wraps Samsung Pay behind two calls that each build the SamsungPayWrapper on first need, register
 * one SamsungPayEventObserver on the event bus and give it the caller's callbacks, so answers come
 * back through the observer. getPrime also makes a PaymentMgrWrapper on first use, sets the
 * transaction details and starts an in-app payment. isSamsungPayAvailable asks the wrapper for the
 * Samsung Pay status. The wrapper and event bus can be swapped through their setters before either
 * call.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;

import androidx.annotation.NonNull;

import tech.velreto.tpdirect.api.samsungpay.PaymentMgrWrapper;
import tech.velreto.tpdirect.api.samsungpay.SamsungPayEventObserver;
import tech.velreto.tpdirect.api.samsungpay.SamsungPayWrapper;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDSamsungPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDSamsungPayStatusListener;
import tech.velreto.tpdirect.utils.eventbus.EventBus;
import tech.velreto.tpdirect.utils.eventbus.ITappayEventBus;

public class TPDSamsungPay {
    private Context context;
    private String appId;
    private TPDMerchant merchant;

    private ITappayEventBus eventBus;

    private PaymentMgrWrapper paymentMgrWrapper;
    private SamsungPayWrapper samsungPayWrapper;

    private SamsungPayEventObserver eventObserver;


    /**
     * Returns before setting any field when an argument is null.
     */
    public TPDSamsungPay(@NonNull Context context, @NonNull String appId, @NonNull TPDMerchant merchant) {
        if (context == null || appId == null || merchant == null)
            return;

        this.eventObserver = new SamsungPayEventObserver(context);
        this.context = context;
        this.merchant = merchant;
        this.appId = appId;

        setEventBus(EventBus.getDefault());
    }

    /**
     * Falls back to the default bus when none is set and registers the observer only if it is not
     * already registered, so repeated calls add it once.
     */
    private void registerEventObserver() {
        if(eventBus == null) {
            setEventBus(EventBus.getDefault());
        }

        if (eventBus.isRegistered(eventObserver) == false) {
            eventBus.register(eventObserver);
        }
    }

    public void getPrime(@NonNull String amount,
                         @NonNull String currency,
                         @NonNull String orderNumber,
                         @NonNull String description,
                         @NonNull TPDSamsungPayGetPrimeSuccessCallback tpdSamsungPayGetPrimeSuccessCallback,
                         @NonNull TPDGetPrimeFailureCallback tpdGetPrimeFailureCallback) {

        initSamsungPayWrapper();

        registerEventObserver();
        eventObserver.setPrimeCallbacks(tpdSamsungPayGetPrimeSuccessCallback, tpdGetPrimeFailureCallback);

        // The PaymentMgrWrapper is made once and reused; each call only updates its transaction
        // details before starting the payment.
        if (paymentMgrWrapper == null) {
            paymentMgrWrapper = new PaymentMgrWrapper(context, appId, merchant);
        }

        paymentMgrWrapper.setTransactionInfo(amount, currency, orderNumber, description);
        paymentMgrWrapper.startInAppPay();
    }

    public void isSamsungPayAvailable(@NonNull TPDSamsungPayStatusListener tpdSamsungPayStatusListener) {

        initSamsungPayWrapper();

        registerEventObserver();
        eventObserver.setSamsungPayStatusListener(tpdSamsungPayStatusListener);

        samsungPayWrapper.getSamsungPayStatus();
    }

    /**
     * A wrapper set here before the first call is kept, because initSamsungPayWrapper only creates
     * one while the field is null.
     */
    public void setSamsungPayWrapper(@NonNull SamsungPayWrapper samsungPayWrapper) {

        this.samsungPayWrapper = samsungPayWrapper;
    }

    private void initSamsungPayWrapper() {
        if (samsungPayWrapper == null) {
            setSamsungPayWrapper(new SamsungPayWrapper(appId, context));
        }
    }


    public void setEventBus(@NonNull ITappayEventBus eventBus) {

        this.eventBus = eventBus;
    }
}
