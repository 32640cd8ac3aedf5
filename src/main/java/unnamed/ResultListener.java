/*
 * Listener contract with a completion signal and a result callback taking SignInCallbacks.
 */
package unnamed;

public interface ResultListener extends ApiBase.ApiInfo {

    void onComplete();

    void onResult(SignInCallbacks result);
}
