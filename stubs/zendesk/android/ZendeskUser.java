// Stand-in for zendesk.android.ZendeskUser of the Zendesk Android SDK (not served here): the
// signed-in member that loginUser answers. The app reads none of its members.
package zendesk.android;

public final class ZendeskUser {
}
