/*
 * Turns the prime network task's callbacks into event bus posts: a failure becomes a failure event
 * with its status and message, and a success becomes a success event wrapping the JSON response.
 * Both are posted only when the task reports the GetSamsungPayPrime API; results for any other API
 * are dropped. The bus defaults to the global one and can be replaced through setEventBus.
 */
package tech.velreto.tpdirect.api.samsungpay;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.eventbus.EventBus;
import tech.velreto.tpdirect.utils.eventbus.ITappayEventBus;

public class SamsungPayGetPrimeResultListener implements TPDTaskListener {
    private ITappayEventBus eventBus;

    public static class SamsungPayGetPrimeFailureEvent {
        private final String errorMsg;
        private final int status;

        public SamsungPayGetPrimeFailureEvent(int status, String errorMsg) {
            this.status = status;
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class SamsungPayGetPrimeSuccessEvent {
        private final JSONObject jsonResponse;

        public SamsungPayGetPrimeSuccessEvent(JSONObject jsonResponse) {
            this.jsonResponse = jsonResponse;
        }

        public JSONObject getJsonResponse() {
            return jsonResponse;
        }
    }

    public SamsungPayGetPrimeResultListener() {
        this.setEventBus(EventBus.getDefault());
    }

    public void setEventBus(@NonNull ITappayEventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onTaskFailed(int status, String errorMsg, TPDAPIHelper.TPDAPI api) {
        // Other api values post nothing, so the observer never hears of them.
        if (api == TPDAPIHelper.TPDAPI.GetSamsungPayPrime) {
            this.eventBus.post(new SamsungPayGetPrimeFailureEvent(status, errorMsg));
        }
    }

    @Override
    public void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI its) {
        if (its == TPDAPIHelper.TPDAPI.GetSamsungPayPrime) {
            // The JSON is passed on unparsed; SamsungPayEventObserver pulls prime and card_info
            // out of it.
            this.eventBus.post(new SamsungPayGetPrimeSuccessEvent(result));
        }
    }
}
