/*
 * Listener contract with start, stop and reset notifications; no call order is enforced here.
 */
package unnamed;

public interface ProgressListener {
    void onStart();
    void onStop();
    void onReset();
}
