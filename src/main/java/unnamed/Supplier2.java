/*
 * Generic interface for anything that produces a value of type T on demand.
 */
package unnamed;

public interface Supplier2<T> {

    T get();
}
