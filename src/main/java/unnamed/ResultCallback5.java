/*
 * Single-method callback that receives a result of type T.
 */
package unnamed;

public interface ResultCallback5<T> {
    void onResult(T result);
}
