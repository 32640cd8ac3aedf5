/*
 * Generic supplier interface with a single no-argument get that returns a T.
 */
package unnamed;

public interface Provider3<T> {
    T get();
}
