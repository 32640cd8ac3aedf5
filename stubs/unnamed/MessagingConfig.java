// Stand-in for the Zendesk messaging SDK's default messaging factory (zendesk.messaging:messaging-android,
// not served here), under the name that the app's code gives it: what Zendesk.initialize builds the
// SDK's own chat screens with. The app only creates it.
package unnamed;

import zendesk.android.messaging.MessagingFactory;

public final class MessagingConfig implements MessagingFactory {
}
