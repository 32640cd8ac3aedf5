// Stand-in for zendesk.android.FailureCallback of the Zendesk Android SDK (not served here).
package zendesk.android;

public interface FailureCallback<T> {
    void onFailure(T error);
}
