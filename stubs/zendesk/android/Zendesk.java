// Stand-in for zendesk.android.Zendesk of the Zendesk Android SDK (zendesk.android:zendesk-android),
// which this machine's registries do not serve. The SDK connects the app to Zendesk's messaging
// service with the channel key and signs the member in with a JWT; here no service is reached:
// initialize answers through the app's callbacks (a key is needed), loginUser takes any non-empty
// JWT, and the chat's conversation screen is not rebuilt: showMessaging only logs that the chat was
// asked for, and nothing is ever unread. Only the members the code calls.
package zendesk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingFactory;

public final class Zendesk {
    private static final Zendesk INSTANCE = new Zendesk();

    private final Messaging messaging = new Messaging() {
        @Override
        public int getUnreadMessageCount() {
            return 0;
        }

        @Override
        public void showMessaging(Context context) {
            if (initialized) {
                Log.i("Zendesk", "showMessaging over " + context.getClass().getName());
            } else {
                Log.w("Zendesk", "showMessaging: Zendesk is not initialized");
            }
        }
    };
    private boolean initialized;

    private Zendesk() {
    }

    public static Zendesk getInstance() {
        return INSTANCE;
    }

    /**
     * Answers on the main thread: the instance to successCallback once the channel key is given,
     * an IllegalArgumentException to failureCallback when it is empty.
     */
    public static void initialize(Context context, String channelKey, SuccessCallback<Zendesk> successCallback,
            FailureCallback<Throwable> failureCallback, MessagingFactory messagingFactory) {
        // messagingFactory is ignored here; the SDK builds its chat from it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (channelKey == null || channelKey.isEmpty()) {
                failureCallback.onFailure(new IllegalArgumentException("no channel key"));
                return;
            }
            INSTANCE.initialized = true;
            successCallback.onSuccess(INSTANCE);
        });
    }

    /** Signs the member in with the JWT that the app's server issued; an empty one is refused. */
    public void loginUser(String jwt, SuccessCallback<ZendeskUser> successCallback, FailureCallback<Throwable> failureCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized || jwt == null || jwt.isEmpty()) {
                failureCallback.onFailure(new IllegalStateException(initialized ? "no JWT" : "Zendesk is not initialized"));
                return;
            }
            successCallback.onSuccess(new ZendeskUser());
        });
    }

    public Messaging getMessaging() {
        return messaging;
    }
}
