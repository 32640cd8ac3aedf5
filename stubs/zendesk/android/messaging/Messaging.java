// Stand-in for zendesk.android.messaging.Messaging of the Zendesk Android SDK
// (zendesk.android:zendesk-android), which this machine's registries do not serve: the chat part of
// the SDK. Only the members the code calls.
package zendesk.android.messaging;

import android.content.Context;

public interface Messaging {
    /** How many chat messages the member has not read yet. */
    int getUnreadMessageCount();

    /** Opens the conversation screen over context. */
    void showMessaging(Context context);
}
