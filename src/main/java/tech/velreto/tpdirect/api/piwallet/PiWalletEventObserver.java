/*
 * Singleton that receives pi wallet events from the event bus and hands them to the merchant's
 * callbacks on the main thread. handleEvent sorts events by type. Get-prime success and failure go
 * to the callbacks set by setPrimeCallbacks, and confirm results and confirm failures go to the
 * listener set by setTPDPiWalletResultListener. Callbacks and listener are fields on the single
 * instance, so setting them again replaces the earlier ones for all later events. For results and
 * confirm failures, a missing listener means the event is only logged; the prime callbacks get no
 * such check and must be set before prime events arrive.
 */
package tech.velreto.tpdirect.api.piwallet;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDPiWalletResult;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDPiWalletGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPiWalletResultListener;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.utils.SDKLog;

public class PiWalletEventObserver implements IEventObserverable {
    private static PiWalletEventObserver instance;

    private TPDPiWalletGetPrimeSuccessCallback primeSuccessCallback;
    private TPDGetPrimeFailureCallback primeFailureCallback;
    private TPDPiWalletResultListener resultListener;

    private PiWalletEventObserver() {
    }

    /**
     * The second null test inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PiWalletEventObserver getInstance() {
        if (instance == null) {
            synchronized (PiWalletEventObserver.class) {
                if (instance == null) {
                    instance = new PiWalletEventObserver();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleEvent(Object event) {
        // An event that matches none of the four types checked here is ignored.
        if (event instanceof PiWalletGetPrimeSuccessEvent) {
            // Posting to the main looper makes the merchant's callback run on the UI thread,
            // whatever thread delivered the event.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> notifyPrimeSuccess(event));
        }

        if (event instanceof TPDPiWalletResult) {
            handlePiWalletResult((TPDPiWalletResult) event);
        }

        if (event instanceof PiWalletGetPrimeFailEvent) {
            handleGetPrimeFailure((PiWalletGetPrimeFailEvent) event);
        }

        if (event instanceof PiWalletConfirmFailureEvent) {
            handleConfirmFailure((PiWalletConfirmFailureEvent) event);
        }
    }

    public void setPrimeCallbacks(TPDPiWalletGetPrimeSuccessCallback successCallback, TPDGetPrimeFailureCallback failureCallback) {
        this.primeSuccessCallback = successCallback;
        this.primeFailureCallback = failureCallback;
    }

    public void setTPDPiWalletResultListener(TPDPiWalletResultListener listener) {
        this.resultListener = listener;
    }

    private void notifyPrimeSuccess(Object event) {
        final String prime = PiWalletGetPrimeSuccessEvent.getPrime((PiWalletGetPrimeSuccessEvent) event);

        // This is a precondition: setPrimeCallbacks must have supplied a non-null success callback
        // before a success event arrives.
        this.primeSuccessCallback.onSuccess(prime);
    }

    private void notifyConfirmFailure(PiWalletConfirmFailureEvent.FAILURE_REASON reason, String message) {
        // ConfirmPiWalletFailure maps to the fixed code 88023 with a fixed text and drops the
        // server message. Unknown passes the exception message through with code -4.
        switch (reason) {
            case ConfirmPiWalletFailure:
                this.resultListener.onParseFail(88023, "Invalid data for parsing PI WALLET Result.");
                break;
            case Unknown:
                this.resultListener.onParseFail(-4, message);
                break;
        }
    }

    private void notifyParseSuccess(TPDPiWalletResult piWalletResult) {
        this.resultListener.onParseSuccess(piWalletResult);
    }

    public void handlePiWalletResult(TPDPiWalletResult piWalletResult) {
        // The listener is checked on the calling thread and is read again when the posted task
        // runs on the main thread.
        if (this.resultListener == null) {
            SDKLog.e("PiWalletEventObserver", "piWalletResultListener is null!");
            SDKLog.e("PiWalletEventObserver", piWalletResult.toString());
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> notifyParseSuccess(piWalletResult));
    }

    private void handleConfirmFailure(PiWalletConfirmFailureEvent updateWalletResultEvent) {
        final PiWalletConfirmFailureEvent.FAILURE_REASON reason = PiWalletConfirmFailureEvent.getReason(updateWalletResultEvent);
        final String message = PiWalletConfirmFailureEvent.getMessage(updateWalletResultEvent);

        // When no listener is set, the event's toString output is logged so that the failure
        // reason and message are not lost.
        if (this.resultListener == null) {
            SDKLog.e("PiWalletEventObserver", "piWalletResultListener is null!");
            SDKLog.e("PiWalletEventObserver", updateWalletResultEvent.toString());
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // The call goes through dispatchConfirmFailure on the main thread, like the other listener
        // calls.
        handler.post(() -> dispatchConfirmFailure(reason, message));
    }

    private void dispatchConfirmFailure(PiWalletConfirmFailureEvent.FAILURE_REASON reason, String message) {
        notifyConfirmFailure(reason, message);
    }

    private void handleGetPrimeFailure(PiWalletGetPrimeFailEvent event) {
        final PiWalletGetPrimeFailEvent.FAILURE_REASON reason = PiWalletGetPrimeFailEvent.getReason(event);
        // There is no null check for primeFailureCallback, so setPrimeCallbacks must have run
        // before a failure event arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            String message;

            @Override
            public void run() {
                // NoNetwork gives -3 and NoPiWalletAPP gives 88022, each with a fixed text. The
                // other three reasons share -4 with the event's own message, for example the
                // server message for GetPrimeFailed.
                switch (reason) {
                    case NoNetwork:
                        primeFailureCallback.onFailure(-3, "Internet Unavailable");
                        break;
                    case NoPiWalletAPP:
                        primeFailureCallback.onFailure(88022, "PI WALLET is unavailable");
                        break;
                    case GetPrimeFailed:
                    case Android_Version_Not_Support:
                    case Unknown:
                        message = PiWalletGetPrimeFailEvent.getMessage(event);
                        primeFailureCallback.onFailure(-4, message);
                        break;
                }
            }
        });
    }

    /**
     * Failure event for get-prime. The reason is fixed at construction and the message is set
     * afterwards, so the message stays null unless setMessage is called.
     */
    public static class PiWalletGetPrimeFailEvent {
        private final FAILURE_REASON reason;
        private String message;

        public PiWalletGetPrimeFailEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(PiWalletGetPrimeFailEvent event) {
            return event.reason;
        }

        public static String getMessage(PiWalletGetPrimeFailEvent event) {
            return event.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public enum FAILURE_REASON {
            NoNetwork,
            NoPiWalletAPP,
            Unknown,
            GetPrimeFailed,
            Android_Version_Not_Support
        }
    }

    /**
     * Failure event for confirm. It is built the same way as the get-prime event, and its message
     * stays null until setMessage is called.
     */
    public static class PiWalletConfirmFailureEvent {
        private final FAILURE_REASON reason;
        private String message;

        public PiWalletConfirmFailureEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(PiWalletConfirmFailureEvent event) {
            return event.reason;
        }

        public static String getMessage(PiWalletConfirmFailureEvent event) {
            return event.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Used when the observer logs a confirm failure that arrives while no result listener is
         * set.
         */
        @NonNull
        @Override
        public String toString() {
            return "PiWalletConfirmFailureEvent{" +
                    "reason=" + reason +
                    ", message='" + message + '\'' +
                    '}';
        }

        public enum FAILURE_REASON {
            ConfirmPiWalletFailure,
            Unknown,
        }
    }

    /**
     * Success event that carries the prime and the content object it came from; the observer reads
     * only the prime.
     */
    public static class PiWalletGetPrimeSuccessEvent {
        private final String prime;
        private JSONObject json;

        public PiWalletGetPrimeSuccessEvent(String prime, JSONObject json) {
            this.prime = prime;
            this.json = json;
        }

        public static String getPrime(PiWalletGetPrimeSuccessEvent event) {
            return event.prime;
        }

        public JSONObject getJson() {
            return json;
        }

        public void setJson(JSONObject json) {
            this.json = json;
        }
    }
}
