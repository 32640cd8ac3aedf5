/*
 * Declares a callback with one no-argument method, invoked on completion.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete();
}
