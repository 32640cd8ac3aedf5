// Stand-in for zendesk.android.SuccessCallback of the Zendesk Android SDK (not served here).
package zendesk.android;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
