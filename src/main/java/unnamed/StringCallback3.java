/*
 * Declares one callback that receives a String message on success.
 */
package unnamed;

public interface StringCallback3 {
    void onSuccess(String message);
}
