/*
 * Process-wide singleton that turns events posted by the tasks and by TPDPlusPay into calls on the
 * merchant's callbacks. handleEvent tests the event against four types in turn and hands it to the
 * matching handler. Each handler posts the callback onto the main looper, so callbacks run on the
 * main thread. The callbacks are stored by setPrimeCallbacks and setTPDPlusPayResultListener and
 * are shared by every caller of getInstance, so a later setter replaces the earlier callbacks for
 * all requests still pending.
 */
package tech.velreto.tpdirect.api.pluspay;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayResultListener;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.utils.SDKLog;

public class PlusPayEventObserver implements IEventObserverable {
    private final static String TAG = PlusPayEventObserver.class.getSimpleName();

    /**
     * Created lazily by getInstance and then reused.
     */
    private static PlusPayEventObserver instance;
    private TPDPlusPayGetPrimeSuccessCallback primeSuccessCallback;
    private TPDGetPrimeFailureCallback primeFailureCallback;
    private TPDPlusPayResultListener resultListener;

    private PlusPayEventObserver() {
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static PlusPayEventObserver getInstance() {
        if (instance == null) {
            synchronized (PlusPayEventObserver.class) {
                if (instance == null) {
                    instance = new PlusPayEventObserver();
                }
            }
        }

        return instance;
    }

    @Override
    public void handleEvent(Object eventObject) {
        // These are separate ifs rather than else-ifs, but the four event classes do not extend
        // one another, so at most one branch matches. Any other object is ignored.
        if (eventObject instanceof PlusPayGetPrimeSuccessEvent) {
            PlusPayGetPrimeSuccessEvent successEvent = (PlusPayGetPrimeSuccessEvent) eventObject;
            // primeSuccessCallback is read when the runnable runs, so it is whatever
            // setPrimeCallbacks stored last.
            new Handler(Looper.getMainLooper())
                    .post(() -> notifyPrimeSuccess(successEvent));
        }

        if (eventObject instanceof TPDPlusPayResult) {
            TPDPlusPayResult event = (TPDPlusPayResult) eventObject;
            onPlusPayResult(event);
        }

        if (eventObject instanceof PlusPayGetPrimeFailEvent) {
            PlusPayGetPrimeFailEvent event = (PlusPayGetPrimeFailEvent) eventObject;
            onGetPrimeFailEvent(event);
        }

        if (eventObject instanceof PlusPayConfirmFailureEvent) {
            PlusPayConfirmFailureEvent event = (PlusPayConfirmFailureEvent) eventObject;
            onConfirmFailureEvent(event);
        }
    }

    /**
     * TPDPlusPay.getPrime calls this before each request, and both callbacks are overwritten
     * together.
     */
    public void setPrimeCallbacks(
            TPDPlusPayGetPrimeSuccessCallback successCallback,
            TPDGetPrimeFailureCallback failureCallback) {
        this.primeSuccessCallback = successCallback;
        this.primeFailureCallback = failureCallback;
    }

    public void setTPDPlusPayResultListener(TPDPlusPayResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Only the prime is passed to the callback. The event's json is not forwarded.
     */
    private void notifyPrimeSuccess(@NonNull Object event) {
        PlusPayGetPrimeSuccessEvent pEvent = (PlusPayGetPrimeSuccessEvent) event;
        String prime = PlusPayGetPrimeSuccessEvent.getPrime(pEvent);
        this.primeSuccessCallback.onSuccess(prime);
    }

    /**
     * Maps each reason to an error code on the main thread. Android_Version_Not_Support, Unknown
     * and GetPrimeFailed report -4 with the event's message. NoNetwork reports -3 and NoPlusPayAPP
     * reports 88026, both with fixed text. For example, a NoNetwork event from
     * TPDPlusPay.checkEnvironment ends as onFailure(-3, "Internet Unavailable").
     */
    private void onGetPrimeFailEvent(@NonNull PlusPayGetPrimeFailEvent event) {
        final PlusPayGetPrimeFailEvent.FAILURE_REASON reason = PlusPayGetPrimeFailEvent.getReason(event);

        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    // Field of the anonymous Runnable, filled only in the -4 branch. It is null
                    // for Android_Version_Not_Support, because TPDPlusPay posts that event without
                    // calling setMessage.
                    String message;

                    @Override
                    public void run() {
                        switch (reason) {
                            case Android_Version_Not_Support:
                            case Unknown:
                            case GetPrimeFailed:
                                message = PlusPayGetPrimeFailEvent.getMessage(event);
                                primeFailureCallback.onFailure(-4, message);
                                return;
                            case NoNetwork:
                                primeFailureCallback.onFailure(-3, "Internet Unavailable");
                                return;
                            case NoPlusPayAPP:
                                primeFailureCallback.onFailure(88026, "Plus Pay is unavailable");
                                return;
                        }
                    }
                });
    }

    /**
     * Carries the prime from PlusPayGetPrimeTask together with the whole content object of the
     * reply.
     */
    public static class PlusPayGetPrimeSuccessEvent {
        private final String prime;
        private JSONObject json;

        public PlusPayGetPrimeSuccessEvent(String prime, JSONObject json) {
            this.prime = prime;
            this.json = json;
        }

        /**
         * Static getter that takes the event as its argument, used by notifyPrimeSuccess.
         */
        public static String getPrime(PlusPayGetPrimeSuccessEvent event) {
            return event.prime;
        }

        public JSONObject getJson() {
            return json;
        }

        public void setJson(JSONObject json) {
            this.json = json;
        }
    }

    /**
     * Posted by PlusPayGetPrimeTask, PlusPayUtils.getPrime and TPDPlusPay. Only the first two set
     * a message.
     */
    public static class PlusPayGetPrimeFailEvent {
        private final FAILURE_REASON reason;
        private String message;

        public PlusPayGetPrimeFailEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(PlusPayGetPrimeFailEvent event) {
            return event.reason;
        }

        public static String getMessage(PlusPayGetPrimeFailEvent event) {
            return event.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public enum FAILURE_REASON {
            NoNetwork,
            NoPlusPayAPP,
            Unknown,
            GetPrimeFailed,
            Android_Version_Not_Support,
        }
    }

    /**
     * Posted by PlusPayConfirmTask. The reason selects the error code in dispatchConfirmFailure,
     * and the message holds the server text or the exception text.
     */
    public static class PlusPayConfirmFailureEvent {
        private final PlusPayConfirmFailureEvent.FAILURE_REASON reason;
        private String message;

        public PlusPayConfirmFailureEvent(PlusPayConfirmFailureEvent.FAILURE_REASON reason) {
            this.reason = reason;
        }

        public static FAILURE_REASON getReason(PlusPayEventObserver.PlusPayConfirmFailureEvent event) {
            return event.reason;
        }

        public static String getMessage(PlusPayEventObserver.PlusPayConfirmFailureEvent event) {
            return event.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public enum FAILURE_REASON {
            ConfirmPlusPayFailure,
            Unknown,
        }

        /**
         * Feeds the log that onConfirmFailureEvent writes when no result listener is set.
         */
        @NonNull
        @Override
        public String toString() {
            return "PlusPayConfirmFailureEvent{" +
                    "reason=" + reason +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * The listener is checked here, on the posting thread, before the switch to the main looper.
     * With no listener, the event is only logged and then dropped.
     */
    private void onConfirmFailureEvent(PlusPayEventObserver.PlusPayConfirmFailureEvent event) {
        final PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON reason =
                PlusPayEventObserver.PlusPayConfirmFailureEvent.getReason(event);
        // Reason and message are read before posting, so the runnable captures plain values rather
        // than the event.
        final String message = PlusPayEventObserver.PlusPayConfirmFailureEvent.getMessage(event);

        if (resultListener == null) {
            SDKLog.e(TAG, "tpdAllWinPayResultListener is null!");
            SDKLog.e(TAG, event.toString());
            return;
        }

        new Handler(Looper.getMainLooper())
                .post(() -> notifyConfirmFailure(reason, message));
    }

    private void notifyConfirmFailure(final PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON reason, final  String message) {
        dispatchConfirmFailure(reason, message);
    }

    /**
     * Unknown becomes onParseFail(-4, exception text). ConfirmPlusPayFailure becomes 88027 with
     * fixed text, so the server message that PlusPayConfirmTask stored is not passed on.
     */
    private void dispatchConfirmFailure(PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON reason, String message) {
        switch (reason) {
            case Unknown:
                resultListener.onParseFail(-4, message);
                return;
            case ConfirmPlusPayFailure:
                resultListener.onParseFail(88027, "Invalid data for parsing Plus Pay Result.");
        }
    }

    /**
     * Applies the same null-listener guard as confirm failures, then delivers the result on the
     * main thread through dispatchResult.
     */
    public void onPlusPayResult(TPDPlusPayResult event) {
        if (resultListener == null) {
            SDKLog.e(TAG, "tpdAllWinPayResultListener is null!");
            SDKLog.e(TAG, event.toString());
            return;
        }

        new Handler(Looper.getMainLooper()).post(() -> dispatchResult(this, event));
    }

    public static void dispatchResult(PlusPayEventObserver plusPayEventObserver, TPDPlusPayResult tpdPlusPayResult) {
        plusPayEventObserver.notifyResultSuccess(tpdPlusPayResult);
    }

    private void notifyResultSuccess(TPDPlusPayResult tpdPlusPayResult) {
        this.resultListener.onParseSuccess(tpdPlusPayResult);
    }

    /**
     * Static accessor that gives code holding an observer the stored prime failure callback.
     */
    public static TPDGetPrimeFailureCallback getPrimeFailureCallback(PlusPayEventObserver plusPayEventObserver) {
        return plusPayEventObserver.primeFailureCallback;
    }
}
