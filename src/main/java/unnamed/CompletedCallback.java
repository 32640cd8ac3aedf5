/*
 * Callback interface with one method, onCompleted, which takes no arguments and returns nothing.
 */
package unnamed;

public interface CompletedCallback {
    void onCompleted();
}
