// Stand-in for zendesk.android.Zendesk of the Zendesk Android SDK (zendesk.android:zendesk-android),
// which this machine's registries do not serve. The SDK signs the member in to Zendesk's support
// service and shows its help-centre chat; here no service is reached and no chat screen opens.
// Only the members the code calls.
package zendesk.android;

import zendesk.android.messaging.Messaging;

public final class Zendesk {
    private static final Zendesk INSTANCE = new Zendesk();

    private final Messaging messaging = new Messaging() {
        @Override
        public int getUnreadMessageCount() {
            // No conversation is ever opened, so nothing is unread.
            return 0;
        }
    };

    private Zendesk() {
    }

    public static Zendesk getInstance() {
        return INSTANCE;
    }

    public Messaging getMessaging() {
        return messaging;
    }
}
