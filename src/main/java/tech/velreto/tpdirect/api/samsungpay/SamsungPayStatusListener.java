/*
 * Turns Samsung Pay's readiness check into one SamsungPayStatusEvent on the default event bus.
 * onFail and every non-ready result post readyToPay false with the name looked up for the
 * errorReason in the bundle; only SPAY_READY posts true with an empty error. For a not-ready
 * result it can also start Samsung Pay activation or open its update page through the SamsungPay
 * instance given at construction.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;

import tech.velreto.tpdirect.utils.SamsungPayErrorCodeUtil;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

import unnamed.StringConcatHelper;

class SamsungPayStatusListener implements StatusListener {

    public static class SamsungPayStatusEvent {
        boolean readyToPay;
        String error;

        public SamsungPayStatusEvent(boolean readyToPay, String error) {
            this.readyToPay = readyToPay;
            this.error = error;
        }

        public boolean getIsReadyToPay() {
            return this.readyToPay;
        }
        public String getError() {
            return this.error;
        }

        @NonNull
        @Override
        public String toString() {
            return StringConcatHelper.concat(new StringBuilder("SamsungPayStatusEvent{isReadyToPay=")
                .append(readyToPay).append(", error='"), error, "'}");
        }
    }

    /**
     * Kept so the not-ready branch can start activation or open the update page.
     */
    private final SamsungPay samsungPay;

    public SamsungPayStatusListener(SamsungPay samsungPay) {
        this.samsungPay = samsungPay;
    }

    @Override
    public void onFail(int errorCode, Bundle bundle) {
        // onFail ignores errorCode and reports only the errorReason from the bundle; Bundle.getInt
        // returns 0 when the key is missing.
        int reason = bundle.getInt("errorReason");
        String errorName = SamsungPayErrorCodeUtil.getInstance().getErrorCodeName(reason);
        SamsungPayStatusEvent event = new SamsungPayStatusEvent(false, errorName);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSuccess(int result, Bundle bundle) {
        // errorReason is read once before the switch; the SPAY_READY branch ignores it.
        int errorReason = bundle.getInt("errorReason");
        switch (result) {
            case SamsungPay.SPAY_READY: {
                // Samsung Pay can be used 可以使用三星支付
                SamsungPayStatusEvent event = new SamsungPayStatusEvent(true, "");
                EventBus.getDefault().post(event);
                break;
            }
            // This case posts one not-ready event.
            case SamsungPay.SPAY_NOT_SUPPORTED: {
                String errorName = SamsungPayErrorCodeUtil.getInstance().getErrorCodeName(errorReason);
                SamsungPayStatusEvent event = new SamsungPayStatusEvent(false, errorName);
                EventBus.getDefault().post(event);
                break;
            }
            // This case posts one not-ready event. It also sends the
            // user to activation or to the update page when the reason code calls for it.
            case SamsungPay.SPAY_NOT_READY: {
                String errorName = SamsungPayErrorCodeUtil.getInstance().getErrorCodeName(errorReason);
                SamsungPayStatusEvent event = new SamsungPayStatusEvent(false, errorName);
                EventBus.getDefault().post(event);
                // The not-ready event is posted before these calls, so the listener gets the state
                // before activation or the update page is started; other reason codes post the
                // event and do nothing more.
                if (errorReason == -356) { // ERROR_SPAY_SETUP_NOT_COMPLETED
                    samsungPay.activateSamsungPay();
                }
                if (errorReason == -357) { // ERROR_SPAY_APP_NEED_TO_UPDATE
                    samsungPay.goToUpdatePage();
                }
                break;
            }
            // Any result code not listed is handled like not supported: a false event with the
            // reason's name.
            default: {
                String errorName = SamsungPayErrorCodeUtil.getInstance().getErrorCodeName(errorReason);
                SamsungPayStatusEvent event = new SamsungPayStatusEvent(false, errorName);
                EventBus.getDefault().post(event);
            }
        }
    }
}
