/*
 * Generic factory interface whose single create method yields an ItemBase.
 */
package unnamed;

public interface Provider4<T> {
    ItemBase create();
}
