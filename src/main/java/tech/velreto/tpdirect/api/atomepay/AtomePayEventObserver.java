/*
 * Keeps the app's prime and result callbacks and routes each event object handed to handleEvent to
 * them on the main thread. A prime success goes to the prime success callback and a
 * TPDAtomePayResult goes to the listener's onParseSuccess. The two failure event types are turned
 * into a numeric code and message for the matching failure callback. Callbacks are set through
 * setPrimeCallbacks and setTPDAtomePayResultListener, and the result paths drop events when no
 * listener is set.
 */
package tech.velreto.tpdirect.api.atomepay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAtomePayResult;
import tech.velreto.tpdirect.callback.TPDAtomePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDAtomePayResultListener;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.model.IEventObserverable;

public class AtomePayEventObserver implements IEventObserverable {
	/**
	 * Created lazily under a class lock; the context argument reaches the constructor but is not
	 * stored.
	 */
	private static AtomePayEventObserver instance;
	private TPDAtomePayGetPrimeSuccessCallback primeSuccessCallback;
	private TPDGetPrimeFailureCallback primeFailureCallback;
	private TPDAtomePayResultListener atomePayResult;

	private AtomePayEventObserver(Context context) {
	}

	public static AtomePayEventObserver getInstance(Context context) {
		if (instance == null) {
			synchronized (AtomePayEventObserver.class) {
				if (instance == null) {
					instance = new AtomePayEventObserver(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void handleEvent(Object event) {
		if (event instanceof AtomePayGetPrimeSuccessEvent) {
			// The prime is read inside the posted Runnable, so the success callback runs on the
			// main thread and uses whichever callback is set when the Runnable runs.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					String prime = AtomePayGetPrimeSuccessEvent.getPrime((AtomePayGetPrimeSuccessEvent) event);
					primeSuccessCallback.onSuccess(prime);
				}
			});
		}
		if (event instanceof TPDAtomePayResult) {
			postResult((TPDAtomePayResult) event);
		}
		if (event instanceof AtomePayGetPrimeFailEvent) {
			handlePrimeFailure((AtomePayGetPrimeFailEvent) event);
		}

		if (event instanceof ConfirmAtomePayFailureEvent) {
			handleConfirmFailure((ConfirmAtomePayFailureEvent) event);
		}
	}

	public void setPrimeCallbacks(TPDAtomePayGetPrimeSuccessCallback _primeSuccessCallback,
	                              TPDGetPrimeFailureCallback _primeFailureCallback) {
		primeSuccessCallback = _primeSuccessCallback;
		primeFailureCallback = _primeFailureCallback;
	}

	public void setTPDAtomePayResultListener(TPDAtomePayResultListener _atomePayResult) {
		atomePayResult = _atomePayResult;
	}

	private void notifyParseSuccess(TPDAtomePayResult tpdAtomePayResult) {
		atomePayResult.onParseSuccess(tpdAtomePayResult);
	}

	/**
	 * Does nothing when no listener is set; otherwise onParseSuccess runs later on the main
	 * thread.
	 */
	public void postResult(TPDAtomePayResult tpdAtomePayResult) {
		if (null != atomePayResult) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					notifyParseSuccess(tpdAtomePayResult);
				}
			});
		}
	}

	private void handlePrimeFailure(final AtomePayEventObserver.AtomePayGetPrimeFailEvent event) {
		final AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON reason = AtomePayEventObserver.AtomePayGetPrimeFailEvent.getReason(event);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			String message;
			@Override
			public void run() {
				// NoNetwork gives -3 with a fixed text and NoAtomeApp gives 88020. The remaining
				// three reasons share -4 with the message the event carried, for example the
				// server message of a GetPrimeFailed reply.
				switch (reason) {
					case NoNetwork:
						primeFailureCallback.onFailure(-3, "Internet Unavailable");
						break;
					case NoAtomeApp:
						primeFailureCallback.onFailure(88020, "Atome Pay is unavailable");
						break;
					case Android_Version_Not_Support:
					case GetPrimeFailed:
					case Unknown:
						message = AtomePayEventObserver.AtomePayGetPrimeFailEvent.getMessage(event);
						primeFailureCallback.onFailure(-4, message);
						break;
				}
			}
		});
	}

	/**
	 * Runs on the main thread. ConfirmAtomeFailure reports 88021 with a fixed text and discards
	 * the event message, while Unknown reports -4 with the message, such as an exception's text.
	 */
	private void reportConfirmFailure(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON reason, String message) {
		switch (reason) {
			case ConfirmAtomeFailure:
				atomePayResult.onParseFail(88021, "Invalid data for parsing ATOME Pay Result.");
				break;
			case Unknown:
				atomePayResult.onParseFail(-4, message);
				break;
		}
	}

	private void handleConfirmFailure(final AtomePayEventObserver.ConfirmAtomePayFailureEvent event) {
		// Reason and message are read before the listener check; with no listener set the event is
		// dropped and nothing is posted.
		final AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON reason = AtomePayEventObserver.ConfirmAtomePayFailureEvent.getReason(event);
		final String message = AtomePayEventObserver.ConfirmAtomePayFailureEvent.getMessage(event);
		if (null == atomePayResult){
			return;
		}

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				reportConfirmFailure(reason,message);
			}
		});
	}

	/**
	 * Carries the prime from a successful reply along with the reply's content object; getPrime is
	 * static and takes the event as its argument.
	 */
	public static class AtomePayGetPrimeSuccessEvent {
		private final String prime;
		private JSONObject json;

		public AtomePayGetPrimeSuccessEvent(String prime, JSONObject json) {
			this.prime = prime;
			this.json = json;
		}

		public static String getPrime(AtomePayEventObserver.AtomePayGetPrimeSuccessEvent instance) {
			return instance.prime;
		}

		public JSONObject getJson() {
			return json;
		}

		public void setJson(JSONObject json) {
			this.json = json;
		}
	}

	/**
	 * The reason is fixed at construction, and the message is set afterwards, so getMessage
	 * returns null when setMessage was never called.
	 */
	public static class AtomePayGetPrimeFailEvent {
		private final FAILURE_REASON reason;
		private String message;

		public AtomePayGetPrimeFailEvent(FAILURE_REASON _reason) {
			this.reason = _reason;
		}

		public static FAILURE_REASON getReason(AtomePayEventObserver.AtomePayGetPrimeFailEvent instance) {
			return instance.reason;
		}

		public static String getMessage(AtomePayEventObserver.AtomePayGetPrimeFailEvent instance) {
			return instance.message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public enum FAILURE_REASON {
			NoNetwork,
			NoAtomeApp,
			Unknown,
			GetPrimeFailed,
			Android_Version_Not_Support
		}
	}

	/**
	 * Same shape as the prime failure event, but with only two reasons, which reportConfirmFailure
	 * maps to codes.
	 */
	public static class ConfirmAtomePayFailureEvent {
		private final FAILURE_REASON reason;
		private String message;

		public ConfirmAtomePayFailureEvent(FAILURE_REASON _reason) {
			this.reason = _reason;
		}

		public static FAILURE_REASON getReason(AtomePayEventObserver.ConfirmAtomePayFailureEvent instance) {
			return instance.reason;
		}

		public static String getMessage(AtomePayEventObserver.ConfirmAtomePayFailureEvent instance) {
			return instance.message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public enum FAILURE_REASON {
			ConfirmAtomeFailure,
			Unknown
		}
	}

}
