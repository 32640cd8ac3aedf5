// Stand-in for zendesk.android.messaging.MessagingFactory of the Zendesk Android SDK (not served
// here): what Zendesk.initialize builds the chat part of the SDK with.
package zendesk.android.messaging;

public interface MessagingFactory {
}
