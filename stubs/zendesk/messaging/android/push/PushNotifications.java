// Stand-in for zendesk.messaging.android.push.PushNotifications of the Zendesk messaging SDK
// (zendesk.messaging:messaging-android), which this machine's registries do not serve. The SDK
// shows the pushes of Zendesk's chat and hands Zendesk the device's push token; no chat is rebuilt
// here (see zendesk.android.Zendesk), so no push is Zendesk's: displayNotification shows nothing
// and only logs, as does the token's update. Only the members the code calls.
package zendesk.messaging.android.push;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class PushNotifications {
    private PushNotifications() {
    }

    /** The icon of the chat's notifications. */
    public static void setSmallIconId(int smallIconId) {
    }

    /** Shows the push when it is one of Zendesk's chat messages; no push here is. */
    public static void displayNotification(Context context, Map<String, String> messageData) {
        Log.i("Zendesk", "not a Zendesk push: " + messageData.get("title"));
    }

    public static void updatePushNotificationToken(String pushToken) {
        Log.i("Zendesk", "push token updated");
    }
}
